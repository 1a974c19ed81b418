// Stand-in for the maker's web proxy library (not available here): the proxy named by the JVM's
// http system properties, read when asked.
package com.mathworks.webproxy;

public class ProxyConfiguration {
    /** True when host and port name the configured proxy. */
    public boolean isProxy(String host, int port) {
        String proxyHost = System.getProperty("http.proxyHost");
        return proxyHost != null && proxyHost.equalsIgnoreCase(host)
                && String.valueOf(port).equals(System.getProperty("http.proxyPort", "80"));
    }
}
