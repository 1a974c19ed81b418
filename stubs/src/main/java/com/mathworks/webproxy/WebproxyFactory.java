// Stand-in for the maker's web proxy library (not available here).
package com.mathworks.webproxy;

public final class WebproxyFactory {
    private WebproxyFactory() {
    }

    public static ProxyConfiguration createPropertiesOnlyProxyConfiguration() {
        return new ProxyConfiguration();
    }

    public static ProxyAuthenticator createProxyAuthenticator() {
        return new ProxyAuthenticator();
    }
}
