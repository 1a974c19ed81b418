// Stand-in for the maker's instutil library (not available here): the platform from os.name.
package com.mathworks.instutil;

public class PlatformImpl implements Platform {
    public boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }

    public boolean isMac() {
        return System.getProperty("os.name").startsWith("Mac");
    }
}
