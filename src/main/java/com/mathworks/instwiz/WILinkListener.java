/*
 * Handles clicks on hyperlinks. The special target PROXY opens the proxy settings dialog; any
 * other target is passed to BrowserControl to be shown.
 */
package com.mathworks.instwiz;

import com.mathworks.instwiz.proxy.ProxyUIFactory;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The listener used to open HTML pages in the default browser.
 * A link whose target is "PROXY" opens the proxy settings dialog instead.
 */
public class WILinkListener implements HyperlinkListener
{
    private final BrowserControl control;
    private final InstWizardIntf app;

    public WILinkListener(InstWizardIntf app)
    {
        this.app = app;
        control = new BrowserControl(app);
    }

    public void hyperlinkUpdate(HyperlinkEvent objEvent)
    {
        // Hover enter and exit events are ignored.
        if (objEvent.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
        {
            URL url = objEvent.getURL();
            String stringURL;
            if(url == null)
            {
                // When the href does not form a URL, getURL is null and the raw description is
                // used instead; this is how PROXY arrives.
                stringURL = objEvent.getDescription();
            }
            else
            {
                stringURL = url.toString();
            }
            // The match ignores case.
            if ("PROXY".equalsIgnoreCase(stringURL))
            {
                ProxyUIFactory.createProxyDialog(app).setVisible(true);
            }
            else
            {
                control.displayURL(stringURL);
            }
        }
    }
}
