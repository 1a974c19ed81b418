// Stand-in for the maker's instutil library (not available here): the wizard's font and the sizes
// scaled to it.
package com.mathworks.instutil;

import javax.swing.plaf.FontUIResource;

public interface FontHandler {
    FontUIResource getFont();

    /** The given pixel size, scaled to the font in use. */
    int getSize(int pixels);
}
