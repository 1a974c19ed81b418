// Stand-in for the maker's instutil library (not available here).
package com.mathworks.instutil.wizard;

import java.io.IOException;
import java.net.URI;

public interface Desktop {
    /** True when a browser can be opened. */
    boolean isDesktopSupported();

    void browse(URI uri) throws IOException;
}
