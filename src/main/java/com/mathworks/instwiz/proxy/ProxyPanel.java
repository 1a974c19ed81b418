/*
 * Gives access to the text components holding the proxy server, port, user and password.
 */
package com.mathworks.instwiz.proxy;

import javax.swing.text.JTextComponent;

public interface ProxyPanel {
    JTextComponent getServerTextField();

    JTextComponent getPortTextField();

    JTextComponent getUserTextField();

    JTextComponent getPasswordTextField();
}
