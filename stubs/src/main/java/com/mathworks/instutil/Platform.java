// Stand-in for the maker's instutil library (not available here).
package com.mathworks.instutil;

public interface Platform {
    boolean isWindows();

    boolean isMac();
}
