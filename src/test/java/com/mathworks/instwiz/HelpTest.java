/*
 * Checks that, when no browser can be opened, help and hyperlinks fall back to an error dialog and
 * a log line naming the address, and that a malformed address is logged.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.mathworks.instutil.wizard.DesktopImpl;

import java.awt.Dialog;
import java.io.File;
import java.util.concurrent.Future;

import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Test;

/** Help and links, on a machine where no browser can be opened. */
public class HelpTest {
    private TestWizard wizard;

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    @Test
    public void helpAndLinksShowAnErrorNamingTheAddress() throws Exception {
        assumeFalse("a browser can be opened here", new DesktopImpl().isDesktopSupported());
        wizard = new TestWizard(true, true);
        // Set up before the help action runs, since the action is expected to show the dialog that
        // this presses and returns.
        Future<java.awt.Window> dialog = TestWizard.pressWhenShown("OK_BUTTON");

        new DefaultHelpAction(wizard, "https://example.com/help").actionPerformed(null);

        assertEquals("Browser Error", ((Dialog) dialog.get()).getTitle());
        assertTrue(wizard.log().contains("Open https://example.com/help yourself."));

        File page = File.createTempFile("help", ".html");
        page.deleteOnExit();
        TestWizard.pressWhenShown("OK_BUTTON");
        // The event has no URL, only the file path as its description; the logged address is the
        // file's URI form.
        new WILinkListener(wizard).hyperlinkUpdate(
                new HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null, page.getPath()));
        assertTrue(wizard.log().contains("Open " + page.toURI() + " yourself."));
    }

    @Test
    public void aMalformedAddressIsReported() throws Exception {
        wizard = new TestWizard();
        // The malformed text is reported through the log as a URISyntaxException.
        new BrowserControl(wizard).displayURL("not an address");
        assertTrue(wizard.log().contains("java.net.URISyntaxException"));
    }
}
