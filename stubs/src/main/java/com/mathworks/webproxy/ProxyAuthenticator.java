// Stand-in for the maker's web proxy library (not available here): answers the configured proxy's
// requests for credentials by asking the user through the given UI.
package com.mathworks.webproxy;

import com.mathworks.instutil.wizard.AbstractProxyAuthenticationUI;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator {

    /** Installs the JVM's default Authenticator. */
    public void setAsDefault(final ProxyConfiguration configuration, final AbstractProxyAuthenticationUI ui) {
        Authenticator.setDefault(new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                if (getRequestorType() == RequestorType.PROXY
                        && configuration.isProxy(getRequestingHost(), getRequestingPort())) {
                    return ui.askForCredentials(getRequestingHost() + ':' + getRequestingPort());
                }
                return null;
            }
        });
    }
}
