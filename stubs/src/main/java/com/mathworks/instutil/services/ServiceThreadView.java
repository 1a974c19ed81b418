// Stand-in for the maker's instutil library (not available here): what a service thread calls on
// the view that shows its progress.
package com.mathworks.instutil.services;

import com.mathworks.net.transport.MWTransportClientProperties;

public interface ServiceThreadView {
    void serviceCallStarted(ServiceThread<?> serviceThread, String title, String message);

    void serviceCallRunning();

    void serviceCallDone();

    void error(String title, String message);

    MWTransportClientProperties getTransportClientProperties();

    /** Milliseconds to wait for a network connection. */
    int getTimeout();
}
