/*
 * Base type joining JPanel with ProxyPanel; it declares no members.
 */
package com.mathworks.instwiz.proxy;

import javax.swing.JPanel;

public abstract class AbstractProxyPanel extends JPanel implements ProxyPanel
{
}
