// Stand-in for the maker's instutil library (not available here).
package com.mathworks.instutil;

public final class InstallerUtilities {
    private InstallerUtilities() {
    }

    /** The client version string is the bundle's text for the key. */
    public static String getClientVersion(InstUtilResourceBundle bundle, String key) {
        return bundle.getString(key);
    }
}
