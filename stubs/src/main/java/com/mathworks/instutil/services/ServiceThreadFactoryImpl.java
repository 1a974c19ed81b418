// Stand-in for the maker's instutil library (not available here): the proxy test opens a TCP
// connection to the proxy within the view's timeout.
package com.mathworks.instutil.services;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.net.InetSocketAddress;
import java.net.Socket;

public class ServiceThreadFactoryImpl implements ServiceThreadFactory {

    public ServiceThread<?> createProxyTestThread(final ServiceThreadView view) {
        return new ServiceThread<Void>(view, InstutilResourceKeys.PROXY_TEST_TITLE.getString(),
                                       InstutilResourceKeys.PROXY_TEST_MESSAGE.getString()) {
            @Override
            protected void doWork() throws Exception {
                MWTransportClientProperties properties = getView().getTransportClientProperties();
                int port = Integer.parseInt(properties.getProxyPort());
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(properties.getProxyHost(), port), getView().getTimeout());
                }
            }
        };
    }
}
