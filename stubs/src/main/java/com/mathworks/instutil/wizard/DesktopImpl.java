// Stand-in for the maker's instutil library (not available here): opens addresses through
// java.awt.Desktop.
package com.mathworks.instutil.wizard;

import java.io.IOException;
import java.net.URI;

public class DesktopImpl implements Desktop {
    public boolean isDesktopSupported() {
        return java.awt.Desktop.isDesktopSupported()
                && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE);
    }

    public void browse(URI uri) throws IOException {
        java.awt.Desktop.getDesktop().browse(uri);
    }
}
