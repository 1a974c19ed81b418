// Stand-in for the maker's instutil library (not available here): marks the names given to
// components; toString() is the name.
package com.mathworks.instutil.wizard;

public interface ComponentName {
}
