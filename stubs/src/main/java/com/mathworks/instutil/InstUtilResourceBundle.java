// Stand-in for the maker's instutil library (not available here): the string source the wizard reads.
package com.mathworks.instutil;

public interface InstUtilResourceBundle {
    String getString(String key);

    void setExceptionHandler(InstUtilExceptionHandler handler);
}
