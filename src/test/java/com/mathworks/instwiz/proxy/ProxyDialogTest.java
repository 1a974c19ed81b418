/*
 * Tests DefaultProxyDialog and the wizard's proxy handling through TestWizard. Each test builds a
 * wizard, seeds its transport properties and runs dialog actions on the event thread through
 * TestWizard.onEdt. It then checks the properties, the wizard log and whether the dialog is still
 * displayable. Reachability uses real loopback sockets: an open ServerSocket stands for a
 * reachable proxy, and closedPort gives a port whose socket was already closed. Where a modal
 * window opens, the press or close for it is registered before the action that opens it, and
 * global state such as System.in, System.out and the http.proxy properties is restored in finally
 * blocks.
 */
package com.mathworks.instwiz.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.instwiz.TestWizard;
import com.mathworks.instwiz.WILinkListener;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.PasswordAuthentication;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/** The proxy settings dialog, proxy credentials and the service progress dialog. */
public class ProxyDialogTest {
    /**
     * Every test must assign this, either directly or through dialog(), because tearDown closes it
     * unconditionally.
     */
    private TestWizard wizard;
    /**
     * Only dialog() sets this; tests that build the wizard themselves leave it null.
     */
    private MWTransportClientProperties proxy;

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    /**
     * Host and port are stored before the dialog is created, so the dialog's fields start from
     * them. Swing components are built on the event thread.
     */
    private DefaultProxyDialog dialog(boolean interactive, String host, String port) throws Exception {
        wizard = new TestWizard(interactive, true);
        proxy = wizard.getTransportClientProperties();
        proxy.setProxyHost(host);
        proxy.setProxyPort(port);
        return TestWizard.onEdt(() -> (DefaultProxyDialog) ProxyUIFactory.createProxyDialog(wizard));
    }

    /**
     * User and password are blanked so that only server and port differ between tests.
     */
    private static void pressOk(DefaultProxyDialog dialog, String server, String port) throws Exception {
        TestWizard.onEdt(() -> {
            dialog.getServerTextField().setText(server);
            dialog.getPortTextField().setText(port);
            dialog.getUserTextField().setText("");
            dialog.getPasswordTextField().setText("");
            dialog.doOkButtonAction();
            return null;
        });
    }

    /**
     * The port is bound and then closed on return, so a connection to it is expected to be
     * refused.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void proxyLinkOpensTheDialogFilledFromTheTransportProperties() throws Exception {
        wizard = new TestWizard(true, true);
        wizard.getTransportClientProperties().setProxyHost("proxy.local");
        wizard.getTransportClientProperties().setProxyPort("3128");
        // This is registered before the link fires because the dialog opens during
        // hyperlinkUpdate. The cancel press it makes is what the final isDisplayable check sees.
        Future<Window> shown = TestWizard.pressWhenShown("DEFAULT_PROXY_CANCEL");

        TestWizard.onEdt(() -> {
            new WILinkListener(wizard).hyperlinkUpdate(
                    new HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null, "PROXY"));
            return null;
        });

        DefaultProxyDialog dialog = (DefaultProxyDialog) shown.get();
        assertEquals("Proxy Settings", dialog.getTitle());
        assertEquals("proxy.local", dialog.getServerTextField().getText());
        assertEquals("3128", dialog.getPortTextField().getText());
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void okWithAllFieldsBlankClearsTheProxy() throws Exception {
        // A blank server and port on OK clear the stored proxy, and the dialog closes.
        DefaultProxyDialog dialog = dialog(false, "proxy.local", "3128");
        pressOk(dialog, "", "");
        assertEquals("", proxy.getProxyHost());
        assertEquals("", proxy.getProxyPort());
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void okWithoutAPortShowsTheErrorAndKeepsTheDialog() throws Exception {
        DefaultProxyDialog dialog = dialog(false, null, null);
        pressOk(dialog, "proxy.local", "");
        assertTrue(wizard.log().contains("The proxy server could not be reached."));
        // The host stays null, so the failed OK wrote nothing back.
        assertNull(proxy.getProxyHost());
        assertTrue(dialog.isDisplayable());
    }

    @Test
    public void aReachableProxyIsKept() throws Exception {
        DefaultProxyDialog dialog = dialog(false, null, null);
        // The socket must stay open while OK runs, because the proxy test connects to it; that is
        // why pressOk is inside the try block.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String port = String.valueOf(server.getLocalPort());
            pressOk(dialog, "127.0.0.1", port);
            assertEquals("127.0.0.1", proxy.getProxyHost());
            assertEquals(port, proxy.getProxyPort());
        }
        assertFalse(dialog.isDisplayable());
        // Window state is read on the event thread. The progress dialog for the proxy test must be
        // gone once pressOk returns.
        assertFalse("the progress dialog closed", TestWizard.onEdt(() -> anyDialogShowing()));
    }

    @Test
    public void anUnreachableProxyIsRestoredAndReported() throws Exception {
        // This wizard is interactive, so the failure shows a window. The OK press registered next
        // dismisses it, and the old host and port must then be back.
        DefaultProxyDialog dialog = dialog(true, "old.proxy", "8080");
        TestWizard.pressWhenShown("OK_BUTTON");
        pressOk(dialog, "127.0.0.1", String.valueOf(closedPort()));

        assertEquals("old.proxy", proxy.getProxyHost());
        assertEquals("8080", proxy.getProxyPort());
        assertTrue(wizard.log().contains("The proxy server could not be reached."));
        assertTrue(dialog.isDisplayable());
    }

    @Test
    public void escapeClosesTheDialog() throws Exception {
        DefaultProxyDialog dialog = dialog(false, null, null);
        TestWizard.pressEscape(dialog.getRootPane());
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void commandLineModePromptsForTheFourValues() throws Exception {
        DefaultProxyDialog dialog = dialog(false, null, null);
        // Command-line mode is set before doCommandLine so that it prompts on standard output
        // instead of using the fields.
        wizard.setCommandLineMode(true);
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream prompts = new ByteArrayOutputStream();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String port = String.valueOf(server.getLocalPort());
            // The four answers are handed out one line per read. A reader that read a whole chunk
            // at the first prompt would otherwise take all four at once.
            System.setIn(new LineByLine("127.0.0.1", port, "ann", "secret"));
            System.setOut(new PrintStream(prompts, true, "UTF-8"));
            TestWizard.onEdt(() -> {
                dialog.doCommandLine();
                return null;
            });
            assertEquals(port, proxy.getProxyPort());
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The prompts have no line breaks, so together they form one string.
        assertEquals("Proxy server: Proxy port: Proxy user name: Proxy password: ", prompts.toString("UTF-8"));
        assertEquals("127.0.0.1", proxy.getProxyHost());
        assertEquals("ann", proxy.getProxyUser());
        assertEquals("secret", proxy.getProxyPassword());
    }

    @Test
    public void theConfiguredProxyGetsTheCredentialsTypedIntoThePrompt() throws Exception {
        wizard = new TestWizard(true, true);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "3128");
        try {
            // The credential prompt is modal, so it is filled and confirmed by this callback,
            // which is registered before askProxy.
            TestWizard.whenShown(c -> "PROXY_AUTH_USER_FIELD".equals(c.getName()), c -> {
                ((JTextComponent) c).setText("ann");
                ((JTextComponent) TestWizard.find(c.getParent(), f -> "PROXY_AUTH_PASSWORD_FIELD".equals(f.getName()))).setText("secret");
                ((javax.swing.AbstractButton) TestWizard.find(javax.swing.SwingUtilities.getWindowAncestor(c),
                        b -> "OK_BUTTON".equals(b.getName()))).doClick();
            });
            PasswordAuthentication credentials = askProxy("127.0.0.1", 3128);
            assertEquals("ann", credentials.getUserName());
            assertEquals("secret", new String(credentials.getPassword()));

            assertNull("another proxy is not answered", askProxy("127.0.0.1", 8080));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * This asks the default Authenticator with requestor type PROXY. It gives null when no
     * authenticator is installed or when the installed one declines.
     */
    private static PasswordAuthentication askProxy(String host, int port) throws Exception {
        return Authenticator.requestPasswordAuthentication(host, InetAddress.getByName(host), port, "http",
                "proxy", "basic", null, Authenticator.RequestorType.PROXY);
    }

    @Test
    public void serviceDialogShowsWhileTheServiceRunsAndClosingItCancels() throws Exception {
        wizard = new TestWizard(true, true);
        final CountDownLatch release = new CountDownLatch(1);
        // The work blocks on the latch for at most 5 seconds, which keeps the service running
        // while its dialog is tested.
        final ServiceThread<Void> service = new ServiceThread<Void>(wizard, "Checking", "Checking the proxy...") {
            @Override
            protected void doWork() throws Exception {
                release.await(5, TimeUnit.SECONDS);
            }
        };
        // Closing the window as a user would is expected to cancel the service.
        Future<Window> shown = TestWizard.whenShown(c -> "WEB_SERVICE_DIALOG".equals(c.getName()), c -> {
            Window window = (Window) c;
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        });
        // This runs on its own thread because startAndWait hops onto the event thread with
        // invokeAndWait and blocks until the work ends.
        Thread caller = new Thread(service::startAndWait);
        caller.start();

        Window dialog = shown.get();
        // An empty task on the event thread lets the queued closing event finish before the
        // checks.
        TestWizard.onEdt(() -> null);
        assertFalse(dialog.isVisible());
        assertSame(ServiceThreadState.CANCELLED, service.getStatus());
        // A second serviceCallRunning must show the same dialog again; the callback hides it so
        // the call can return.
        Future<Window> shownAgain = TestWizard.whenShown(c -> c == dialog, c -> c.setVisible(false));
        Thread running = new Thread(wizard::serviceCallRunning);
        running.start();
        assertSame(dialog, shownAgain.get());
        running.join(5000);
        // Releasing the latch ends doWork. The status stays CANCELLED because run does not
        // overwrite a cancelled status.
        release.countDown();
        caller.join(5000);
        // This proves startAndWait returned within the join timeout.
        assertFalse(caller.isAlive());
        assertSame(ServiceThreadState.CANCELLED, service.getStatus());
    }

    /**
     * Window.getWindows covers every window the application created, so any leftover shown dialog
     * counts, including the progress dialog.
     */
    private static boolean anyDialogShowing() {
        for (Window window : Window.getWindows()) {
            if (window instanceof java.awt.Dialog && window.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Standard input that hands out one line for each read, as a terminal does. */
    private static final class LineByLine extends InputStream {
        private final String[] lines;
        /**
         * This is the index of the next line to hand out; it only grows.
         */
        private int next;

        LineByLine(String... lines) {
            this.lines = lines;
        }

        @Override
        public int read() {
            // Single-byte reads fail; lines are handed out only through bulk reads.
            throw new UnsupportedOperationException();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            if (next == lines.length) {
                // Once every line has been read, the stream reports end of input.
                return -1;
            }
            byte[] line = (lines[next++] + "\n").getBytes();
            System.arraycopy(line, 0, buffer, offset, line.length);
            return line.length;
        }
    }
}
