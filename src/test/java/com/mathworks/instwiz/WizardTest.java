/*
 * Exercises InstWizard through TestWizard: frame setup and sizing, page flipping and the
 * navigation band, the ways a run ends (done, exit, cancel, uncaught exceptions), command-line
 * mode, error reporting, timeouts and layered resources. Most assertions read the wizard's log
 * file, so a behaviour counts as having happened once its message appears there. Tests that block
 * on a dialog arm pressWhenShown first. Each test assigns wizard itself, and tearDown closes it.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/** The wizard frame, its end, unattended runs, errors, settings, resources. */
public class WizardTest {
    /**
     * This field must be assigned inside each test, which chooses interactive or unattended mode,
     * because tearDown closes it.
     */
    private TestWizard wizard;

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    @Test
    public void setupGuiSizesTheFramePagesFlipAndButtonsComeFromTheResources() throws Exception {
        // The font is captured before the wizard exists, so the end of the test can check that
        // closing puts the look-and-feel font back.
        Object lafFont = UIManager.get("Label.font");
        wizard = new TestWizard(true, true);

        // Construction installs the wizard's font as the look-and-feel label font.
        assertSame(wizard.getFontHandler().getFont(), UIManager.get("Label.font"));
        // The frame size must equal what the static helpers compute from the font and the frame
        // insets.
        assertEquals(InstWizard.getFrameWidth(wizard.getFontHandler(), wizard.getInsets()), wizard.getWidth());
        assertEquals(InstWizard.getFrameHeight(wizard.getFontHandler(), wizard.getInsets()), wizard.getHeight());

        final TestWizard.Page first = new TestWizard.Page(wizard, "First");
        final TestWizard.Page second = new TestWizard.Page(wizard, "Second");
        TestWizard.onEdt(() -> {
            // The first page shows with no predecessor, and the second then flips forward from it.
            // This runs on the event thread because it changes Swing state.
            first.flipForwardTo(null);
            second.flipForwardTo(first);
            return null;
        });
        assertSame(second, wizard.getCardPanel().getCurrentPanel());
        // The frame title follows the current page.
        assertEquals("Second", wizard.getTitle());

        TestWizard.onEdt(() -> {
            // The Back button's DefaultBackAction returns to the page it was flipped from.
            second.back.doClick();
            return null;
        });
        assertSame(first, wizard.getCardPanel().getCurrentPanel());
        assertEquals("First", wizard.getTitle());
        // Returning to a page also restores its default button.
        assertSame(first.next, wizard.getRootPane().getDefaultButton());

        // The label, mnemonic and accessible name all come from the resource bundle.
        assertEquals("Next >", first.next.getText());
        assertEquals(KeyEvent.VK_N, first.next.getMnemonic());
        assertEquals("Next", first.next.getAccessibleContext().getAccessibleName());
        assertEquals("the navigation buttons share one width",
                     first.next.getPreferredSize().width, first.back.getPreferredSize().width);

        BufferedImage painted = TestWizard.onEdt(() -> {
            BufferedImage image = new BufferedImage(first.getWidth(), first.getHeight(), BufferedImage.TYPE_INT_RGB);
            first.paint(image.getGraphics());
            return image;
        });
        // The band starts one button height plus a space above and below it from the bottom. For
        // example, with a 25-pixel button and getSpace() of 10, bandTop is the height minus 45.
        int bandTop = first.getHeight() - (first.next.getPreferredSize().height + 2 * first.getSpace());
        int right = first.getWidth() - 1;
        // At the right edge, the pixel just above bandTop and the one at bandTop must differ in
        // colour.
        assertNotEquals("the navigation band is painted apart from the page",
                        painted.getRGB(right, bandTop - 1), painted.getRGB(right, bandTop));
        // The band keeps the same colour down to the last row.
        assertEquals(painted.getRGB(right, bandTop), painted.getRGB(right, first.getHeight() - 1));

        wizard.close();
        // Closing restores the label font captured at the start.
        assertEquals(lafFont, UIManager.get("Label.font"));
    }

    @Test
    public void aPageWithNoFocusComponentAndNothingEnabledStillShows() throws Exception {
        wizard = new TestWizard(true, true);
        final TestWizard.Page page = new TestWizard.Page(wizard, "Copying");
        TestWizard.onEdt(() -> {
            // Null focus and default components, with both buttons disabled, must not stop the
            // page from showing.
            page.setDefaults(null, null, "Copying");
            page.next.setEnabled(false);
            page.back.setEnabled(false);
            page.flipForwardTo(null);
            return null;
        });
        assertSame(page, wizard.getCardPanel().getCurrentPanel());
        assertEquals("Copying", wizard.getTitle());
    }

    @Test
    public void doneReleasesTheWaitingCallerAndExitLogsTheEndAndRestoresTheHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        wizard = new TestWizard();
        // The executor is taken before exit so that its shutdown can be checked afterwards.
        ExecutorService executor = wizard.getExecutor();
        // Construction installs the wizard's handler as the JVM-wide default for uncaught
        // exceptions.
        assertSame(wizard.getExceptionHandler(), Thread.getDefaultUncaughtExceptionHandler());

        // done releases waitUntilDone without cancelling the run.
        wizard.done();
        wizard.waitUntilDone();
        assertFalse(wizard.isCancelled());
        wizard.exit();

        assertTrue(wizard.log().contains("Installer ended with exit code 0."));
        // exit puts back the handler that was the default before the wizard existed.
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
        assertFalse(wizard.isDisplayable());
        assertTrue(executor.isShutdown());
    }

    @Test
    public void withoutWaitingDoneAndCancelExitAtOnce() throws Exception {
        wizard = new TestWizard(false, false);
        // With waitForFinish false, cancel ends the wizard at once: the frame is disposed and the
        // exit is logged with code 0.
        wizard.cancel();
        assertTrue(wizard.isCancelled());
        assertFalse(wizard.isDisplayable());
        assertTrue(wizard.log().contains("exit code 0"));
    }

    @Test
    public void escapeClosesTheWindowAndTheCancelActionAsksLogsTheQuitAndCancels() throws Exception {
        wizard = new TestWizard(true, true);
        wizard.addWindowListener(new DefaultCancelAction(wizard));
        // The watcher is armed first, so it is already polling when the confirmation dialog
        // appears; YES confirms leaving.
        Future<Window> dialog = TestWizard.pressWhenShown("YES_BUTTON");

        // Escape in the root pane reaches the DefaultCancelAction that was added as a window
        // listener.
        TestWizard.pressEscape(wizard.getRootPane());

        assertEquals("Exit Installer", ((java.awt.Dialog) dialog.get()).getTitle());
        assertTrue(wizard.isCancelled());
        // This returns because the confirmed cancel ends the run.
        wizard.waitUntilDone();
        assertTrue(wizard.log().contains("Are you sure you want to exit the installer?"));
        assertTrue(wizard.log().contains("The user cancelled the installation."));
    }

    @Test
    public void declinedCancelKeepsTheWizardRunning() throws Exception {
        wizard = new TestWizard(true, true);
        TestWizard.pressWhenShown("NO_BUTTON");

        // 1 is JOptionPane.NO_OPTION, the button pressed, so the wizard stays uncancelled.
        assertEquals(1, new DefaultCancelAction(wizard, "Quit", "Really?").execute());
        assertFalse(wizard.isCancelled());
    }

    @Test
    public void unattendedPagesPressTheirOwnNextButton() throws Exception {
        wizard = new TestWizard();
        final TestWizard.Page page = new TestWizard.Page(wizard, "Silent");
        TestWizard.onEdt(() -> {
            page.flipForwardTo(null);
            return null;
        });
        // Polls for up to 2 s (100 × 20 ms) while the unattended page presses its own Next.
        for (int i = 0; i < 100 && page.nextPresses == 0; i++) {
            Thread.sleep(20);
        }
        // Exactly one press is expected: the page does not repeat it.
        assertEquals(1, page.nextPresses);
    }

    @Test
    public void commandLineShowsNoWindowAndPrintsExceptions() throws Exception {
        wizard = new TestWizard(true, true);
        wizard.setCommandLineMode(true);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured here, and the finally block restores it even if a call
        // throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            wizard.showGUI();
            wizard.exception(new IllegalStateException("disk full"));
        } finally {
            System.setOut(out);
        }
        // Lets pending event-thread work finish before checking that no frame became visible.
        TestWizard.onEdt(() -> null);
        assertFalse(wizard.isVisible());
        // In command-line mode, the exception's message goes to standard output.
        assertTrue(printed.toString("UTF-8").startsWith("disk full"));
    }

    @Test
    public void exceptionLogsTheStackAndNamesTheLogFileInItsDialog() throws Exception {
        wizard = new TestWizard(true, true);
        Future<Window> dialog = TestWizard.pressWhenShown("OK_BUTTON");

        wizard.exception(new IllegalStateException("disk full"));

        assertEquals("Error", ((java.awt.Dialog) dialog.get()).getTitle());
        // The log must hold the absolute path of the log file, the exception text and a stack
        // frame from this test method.
        assertTrue(wizard.log().contains("Details are in the log file " + wizard.logFile.getAbsolutePath()));
        assertTrue(wizard.log().contains("java.lang.IllegalStateException: disk full"));
        assertTrue(wizard.log().contains(WizardTest.class.getName() + ".exceptionLogsTheStack"));
    }

    @Test
    public void uncaughtExceptionInAnyThreadIsReportedAndEndsTheWizard() throws Exception {
        wizard = new TestWizard();
        Thread failing = new Thread(() -> {
            throw new IllegalArgumentException("worker failed");
        });
        failing.start();
        // The thread dies from the exception, which goes to the wizard's default handler.
        failing.join();

        // This returns once the handler has ended the run, by which time the message is in the
        // log.
        wizard.waitUntilDone();
        assertTrue(wizard.log().contains("worker failed"));
    }

    @Test
    public void errorShowsADialogAndAMissingKeyIsLoggedAndEmpty() throws Exception {
        wizard = new TestWizard(true, true);
        Future<Window> dialog = TestWizard.pressWhenShown("OK_BUTTON");
        wizard.error("Disk", "The disk is full.");
        // The error dialog's title is the one passed to error.
        assertEquals("Disk", ((java.awt.Dialog) dialog.get()).getTitle());

        // An unknown key yields an empty string and a logged message rather than an exception.
        assertEquals("", wizard.intlString("no.such.key"));
        assertTrue(wizard.log().contains("Resource not found"));
    }

    @Test
    public void parseIniFileReadsPropertiesAndBadTimeoutsKeepTheOldValue() throws Exception {
        wizard = new TestWizard();
        File ini = File.createTempFile("installer", ".ini");
        ini.deleteOnExit();
        // The file is written as ISO-8859-1, the encoding of Java properties files. Spaces around
        // the = are dropped, so timeout reads as 2000.
        Files.write(ini.toPath(), "mode=silent\ntimeout = 2000\n".getBytes(StandardCharsets.ISO_8859_1));

        Map<String, String> settings = wizard.parseIniFile(ini);
        assertEquals("silent", settings.get("mode"));
        wizard.setTimeout(settings.get("timeout"));
        assertEquals(2000, wizard.getTimeout());

        // Neither bad value changes its timeout; each is logged along with the value that is kept.
        wizard.setTimeout("soon");
        wizard.setServiceTimeout("30");
        wizard.setServiceTimeout("later");
        assertEquals(2000, wizard.getTimeout());
        assertEquals(30, wizard.getServiceTimeout());
        assertTrue(wizard.log().contains("The timeout soon is not a number of milliseconds; 2000 is kept."));
        assertTrue(wizard.log().contains("The timeout later is not a number of milliseconds; 30 is kept."));
    }

    @Test
    public void resourcesAddedLaterOverrideAndClientDetailsComeFromThem() throws Exception {
        wizard = new TestWizard();
        // The wizard's resources are the WIResourceBundle built in TestWizard, so this cast holds.
        WIResourceBundle resources = (WIResourceBundle) wizard.getResources();
        assertEquals("Next >", resources.getString("button.next"));

        resources.addResource("com.mathworks.instwiz.RES_Override");

        // A bundle added later takes precedence for the keys it defines.
        assertEquals("Onward", resources.getString("button.next"));
        assertEquals("Back", resources.getString("button.back.accessible"));
        assertEquals("Installer 1.0", wizard.getClientString());
        // The link carries the identifier returned by TestWizard's getHyperlinkClientIdentifier.
        assertTrue(wizard.getHyperlinkProvider().getPrivacyPolicyLink().endsWith("client=test-client"));
        // Each call builds a new provider.
        assertNotSame(wizard.getHyperlinkProvider(), wizard.getHyperlinkProvider());
    }
}
