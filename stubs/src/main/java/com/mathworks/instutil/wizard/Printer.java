// Stand-in for the maker's instutil library (not available here).
package com.mathworks.instutil.wizard;

import java.awt.Component;

public interface Printer {
    void print(Component component);

    /** True once a print job went out. */
    boolean isPrinted();
}
