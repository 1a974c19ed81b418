/*
 * Opens a link or local path in the system browser through a Desktop wrapper, and reports failures
 * through the owning wizard application.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.instutil.wizard.Desktop;
import com.mathworks.instutil.wizard.DesktopImpl;

import java.io.File;
import java.net.URI;

public class BrowserControl {

    private final InstWizardIntf fApp;
    private final Desktop fDesktop;

    public BrowserControl(InstWizardIntf app)
    {
        fApp = app;
		fDesktop = new DesktopImpl();
    }

    public void displayURL(final String url)
    {
        try {
            URI uri;
            File file = new File(url);
            // An existing regular file takes priority over URI parsing, so a local path such as
            // help/index.html opens as a file URI.
            if (file.isFile()) {
                uri = file.toURI();
            } else {
                uri = new URI(url);
            }
			if ( fDesktop.isDesktopSupported() ) {
				fDesktop.browse(uri);
			} else {
			    fApp.error(InstutilResourceKeys.BROWSER_ERROR_TITLE.getString(),
						   InstutilResourceKeys.BROWSER_ERROR_MESSAGE.getString(uri.toString()));
            }
        }
        catch (Exception e) {
            // A malformed URI or a failed browse call ends up here and is passed to the
            // application.
            fApp.exception(e, false);
        }
    }
}
