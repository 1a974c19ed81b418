// Stand-in for the maker's transport library (not available here).
package com.mathworks.net.transport;

public final class MWTransportClientPropertiesFactory {
    private MWTransportClientPropertiesFactory() {
    }

    /** New properties that start from the protocol's proxy system properties. */
    public static MWTransportClientProperties create(String protocol) {
        MWTransportClientProperties properties = new MWTransportClientProperties();
        properties.setProxyHost(System.getProperty(protocol + ".proxyHost"));
        properties.setProxyPort(System.getProperty(protocol + ".proxyPort"));
        return properties;
    }
}
