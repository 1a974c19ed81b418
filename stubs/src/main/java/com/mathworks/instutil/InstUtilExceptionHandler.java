// Stand-in for the maker's instutil library (not available here): receives reported exceptions.
package com.mathworks.instutil;

public interface InstUtilExceptionHandler {
    void exception(Throwable throwable, boolean logOnly);
}
