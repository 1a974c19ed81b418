// Stand-in for the maker's instutil library (not available here).
package com.mathworks.instutil.services;

public interface ServiceThreadFactory {
    /** A thread that tests the proxy in the view's transport properties. */
    ServiceThread<?> createProxyTestThread(ServiceThreadView view);
}
