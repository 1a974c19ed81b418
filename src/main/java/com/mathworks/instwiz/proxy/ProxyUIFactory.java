/*
 * Static factory with a private constructor; each call returns a new DefaultProxyDialog for the
 * given wizard.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instwiz.InstWizardIntf;

public class ProxyUIFactory {

    private ProxyUIFactory() {

    }

    public static AbstractProxyDialog createProxyDialog(InstWizardIntf wi) {
        return new DefaultProxyDialog(wi);
    }
}
