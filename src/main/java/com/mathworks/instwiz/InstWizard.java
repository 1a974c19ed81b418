/*
 * Base Swing frame for a page-based wizard that ties together appearance, logging, error
 * reporting, timeouts and background service calls. The constructor links the resource bundle to
 * this frame, can set the system look and feel, and builds the component factory. A subclass then
 * calls setupGUI, which replaces UIManager fonts and defaults (saving each original value), sizes
 * the frame around a scroll pane holding the card panel, and installs a proxy authenticator.
 * cancel and done either release a thread blocked in waitUntilDone or call exit.
 * disposeAndCloseLog closes the log, stops the executor, restores the saved UIManager values and
 * disposes the frame. Dialog and error work is run on the event thread through doNow, and the
 * calling thread waits for it.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.ExecutorServiceManagerImpl;
import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.FontHandlerImpl;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.instutil.WaitObject;
import com.mathworks.instutil.hyperlink.InstallAndLicensingHyperlinkProvider;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadFactory;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.instutil.wizard.EscapeHandlerImpl;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.arch.ArchGuiFactoryImpl;
import com.mathworks.instwiz.services.ServiceDialog;
import com.mathworks.net.hyperlink.HyperlinkProvider;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Base class for the installer wizard. It takes care of general functionality
 * such as appearance, configuration and logging.
 */
public abstract class InstWizard extends JFrame implements InstWizardIntf {
    /**
     * Holds the wizard's pages; sizeAndPosition wraps it in a scroll pane and gives it the
     * computed preferred size.
     */
    private final WICardPanel fCardPanel;
    /**
     * When true, the constructor sets the system look and feel and setupGUI rewrites fonts and
     * UIManager defaults; when false, setupGUI only creates the font handler.
     */
    private final boolean fSetLookAndFeel;
    /**
     * Chooses how cancel and done finish: true releases the thread blocked in waitUntilDone, false
     * calls exit straight away.
     */
    private final boolean fWaitForFinish;
    /**
     * Shared by waitUntilDone, which blocks on it, and by cancel and done, which release it.
     */
    private final WaitObject waitObject = new WaitObject();

    /** @see #getExceptionHandler */
    private final WIUncaughtExceptionHandler fExceptionHandler;

    /**
     * Created once for "http" and returned unchanged by getTransportClientProperties.
     */
    private final MWTransportClientProperties tcp =
            MWTransportClientPropertiesFactory.create("http");
    /**
     * Owns the executor returned by getExecutor; disposeAndCloseLog shuts it down and waits for
     * its tasks to end.
     */
    private final ExecutorServiceManagerImpl executorServiceManager =
            new ExecutorServiceManagerImpl();
    private final ServiceThreadFactoryImpl serviceThreadFactory =
            new ServiceThreadFactoryImpl();

    private final ArchGui archGui;
    private final SwingComponentFactory swingComponentFactory;
    /**
     * Original UIManager value for each key this frame overwrites, saved before the write so that
     * resetUIManager can put it back at shutdown. A key that had no value is saved as null.
     */
    private final Map<String, Object> uiPropertyResetMap =
            new HashMap<String, Object>();

    /** The network proxy configuration. */
    private final ProxyConfiguration proxyConfiguration;
    private InstUtilResourceBundle res;
    /**
     * Replaced through setLogger, which first exits the logger it replaces.
     */
    private WILogger logger = new WILogger();
    /**
     * Together with commandLine, decides whether exception shows a dialog, prints to standard
     * output, or only logs.
     */
    private boolean interactive = true;
    private boolean commandLine = false;
    private boolean verbose = false;
    /**
     * showGUI and the service dialog are shown only while this is true.
     */
    private boolean fVisibleFlag = true;
    /**
     * Socket connection timeout in milliseconds, changed only through setTimeout's string parsing.
     */
    private int timeOut = 1000;
    private int fServiceTimeOut = 0;
    /**
     * Resource key handed to InstallerUtilities.getClientVersion by getClientString.
     */
    private String fClientKey = "client.string";
    /**
     * Set by cancel and not cleared anywhere here, so after waitUntilDone returns, isCancelled
     * tells a cancel apart from a done.
     */
    private boolean cancelled = false;
    /**
     * Built lazily by getButtonFactory unless setButtonFactory supplied one first.
     */
    private ButtonFactory buttonFactory;
    /**
     * Dialog most recently built by serviceCallStarted; serviceCallRunning shows it again and
     * serviceCallDone hides and disposes it.
     */
    private ServiceDialog currentServiceDialog;
    /**
     * Assigned only in setupGUI, so getFontHandler returns null until setupGUI has run.
     */
    private FontHandler fontHandler;

    public InstWizard() {
        // Uses a proxy configuration built from properties only, together with the default
        // architecture GUI.
        this(new ArchGuiFactoryImpl().create(), WebproxyFactory.createPropertiesOnlyProxyConfiguration());
    }

    public InstWizard(final ArchGui archGui, final ProxyConfiguration proxyConfig) {
        // Builds the resource bundle from the architecture GUI and turns on both look-and-feel
        // setup and waiting for finish.
        this(archGui, new WIResourceBundle(archGui), proxyConfig, true, true);
    }

    public InstWizard(final InstUtilResourceBundle inResource,
                      final ProxyConfiguration proxyConfig,
                      final boolean setLookAndFeel,
                      final boolean waitForFinish) {
        this(new ArchGuiFactoryImpl().create(), inResource, proxyConfig, setLookAndFeel, waitForFinish);
    }

    private InstWizard (
            final ArchGui archGui,
            final InstUtilResourceBundle inResource,
            final ProxyConfiguration proxyConfig,
            final boolean setLookAndFeel,
            final boolean waitForFinish) {
        this.archGui = archGui;
        this.res = inResource;
        // Done first, so errors raised through the bundle reach this frame's exception method.
        this.res.setExceptionHandler(this);
        this.proxyConfiguration = proxyConfig;

        fSetLookAndFeel = setLookAndFeel;
        fWaitForFinish = waitForFinish;
        this.fCardPanel = new WICardPanel();
        // Installed here for the frame's whole life; disposeAndCloseLog calls its exit.
        this.fExceptionHandler = new WIUncaughtExceptionHandler(this);
        this.fExceptionHandler.initialize();

        if (this.fSetLookAndFeel) {
            try {
                // The system L&F is appropriate.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            catch (Exception exp) {
                // A look-and-feel failure doesn't stop construction: it is logged and, in
                // interactive GUI mode, also shown in a dialog, because logOnly is false.
                exception(exp, false);
            }
        }

        // Note that the SwingComponentFactory must be created before any of the components
        // that it creates.
        this.swingComponentFactory = new WISwingComponentFactory(this.archGui, this);

        // pack makes the frame displayable before any page is added, so getInsets in
        // sizeAndPosition can report the window decorations.
        pack();
        // The window's close button doesn't dispose the frame; in this class the frame is disposed
        // only by disposeAndCloseLog.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        new EscapeHandlerImpl().setUpEscapeKey(this, this);
    }

    /**
     * Loads the 16, 32 and 48 pixel icons through this class's loader, so the resources must be on
     * that loader's path. Handing over all three lets the platform choose a size for each place an
     * icon appears.
     */
    public void setUpIcon() {
        ClassLoader classLoader = this.getClass().getClassLoader();
        List<Image> icons = new ArrayList<Image>();
        ImageIcon icon = new ImageIcon(classLoader.getResource(InstutilResourceKeys.ICON_16.getString()));
        icons.add(icon.getImage());
        icon = new ImageIcon(classLoader.getResource(InstutilResourceKeys.ICON_32.getString()));
        icons.add(icon.getImage());
        icon = new ImageIcon(classLoader.getResource(InstutilResourceKeys.ICON_48.getString()));
        icons.add(icon.getImage());
        setIconImages (icons);
    }

    /**
     * Queues up a call to {@link JFrame#setVisible}, to make this <code>InstWizard</code>
     * visible.
     */
    public void showGUI() {
        // Does nothing if the frame is already visible, in command-line mode, or the visible flag
        // is off, so calling it again is harmless.
        if (!isVisible() && !commandLine && fVisibleFlag) {
            final Runnable show = new Runnable() {
                public void run() {
                    setVisible(true);
                    toFront();
                }
            };
            // The show is queued on the event thread, so there the caller's current event
            // finishes first.
            SwingUtilities.invokeLater(show);
        }
    }

    /**
     * The subclass must call this after construction and before sizes are used, because it creates
     * the font handler that sizeAndPosition and getFontHandler depend on.
     */
    protected final void setupGUI() {
        if (fSetLookAndFeel) {
            this.fontHandler = new FontHandlerImpl();
            FontUIResource fontUIResource = fontHandler.getFont();
            // High contrast uses a bold copy of the handler's font and skips the
            // architecture-specific properties; otherwise those properties go in and the font
            // stays as it is.
            if (highContrast()) {
                fontUIResource = new FontUIResource(fontUIResource.deriveFont(java.awt.Font.BOLD));
            } else {
                final Map<String, Object> archSpecificUIProperties =
                        archGui.getArchSpecificUIProperties();
                for (String key : archSpecificUIProperties.keySet()) {
                    storeInitialUIManagerPropertyState(key);
                    UIManager.put(key, archSpecificUIProperties.get(key));
                }
            }

            // Each listed key gets the chosen font, and its previous value is saved first so that
            // shutdown can restore it.
            final List<String> componentList = new ArrayList<String>();
            componentList.add("EditorPane.font");
            componentList.add("OptionPane.font");
            componentList.add("OptionPane.messageFont");
            componentList.add("OptionPane.buttonFont");
            componentList.add("Panel.font");
            componentList.add("RadioButton.font");
            componentList.add("CheckBox.font");
            componentList.add("TextField.font");
            componentList.add("TableHeader.font");
            componentList.add("Table.font");
            componentList.add("ScrollPane.font");
            componentList.add("Label.font");
            componentList.add("TextArea.font");
            componentList.add("Button.font");
            componentList.add("TitledBorder.font");
            componentList.add("PasswordField.font");
            componentList.add("ComboBox.font");
            componentList.add("Menu.font");
            componentList.add("ListBox.font");
            componentList.add("MenuItem.font");

            for (String component : componentList) {
                storeInitialUIManagerPropertyState(component);
                UIManager.getDefaults().put(component, fontUIResource);
            }

            storeInitialUIManagerPropertyState("TitledBorder.titleColor");
            UIManager.put("TitledBorder.titleColor", Color.BLACK);

            storeInitialUIManagerPropertyState("Table.focusCellHighlightBorder");
            UIManager.put("Table.focusCellHighlightBorder", UIManager.get("Table.selectionBackground"));

            // So that when using the JFileChooser with swing, the text when hovering over
            // the cancelButton in the JFileChooser will say "Cancel" instead of "Cancel Alt+C"
            storeInitialUIManagerPropertyState("FileChooser.cancelButtonText");
            // Uses the button text without a mnemonic, so the file chooser's Cancel button shows
            // no shortcut hint.
            UIManager.put("FileChooser.cancelButtonText", res.getString(
                    "button.cancel.nomnemonic"));
        } else {
            this.fontHandler = new FontHandlerImpl();
        }
        // Must come after fontHandler is assigned above; the sizes are computed from it.
        sizeAndPosition();

        final InstwizProxyAuthenticationUI authenticationUI =
                new InstwizProxyAuthenticationUI(this, swingComponentFactory);
        // Makes proxy credential prompts appear as option dialogs owned by this frame.
        WebproxyFactory.createProxyAuthenticator().setAsDefault(this.proxyConfiguration, authenticationUI);
    }

    private void storeInitialUIManagerPropertyState (final String key){
        // Reads the value current at the time of the call, so it must run before the matching
        // UIManager.put.
        uiPropertyResetMap.put(key, UIManager.get(key));
    }

    private void resetUIManager() {
        for (String key : uiPropertyResetMap.keySet()) {
            // Puts back every saved key, including the null values of keys that had none before.
            UIManager.put(key, uiPropertyResetMap.get(key));
        }
    }

    /**
     * Sets the card panel's preferred size so that the packed frame, decorations included, reaches
     * the computed size, capped at the screen size, and then centres the frame. If sizing throws,
     * the error is logged and the frame is left unsized and without the scroll pane.
     */
    private void sizeAndPosition() {
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final int height = screenSize.height;
        final int width = screenSize.width;
        final Insets insets = getInsets();

        int defaultHeight = 0;
        int defaultWidth = 0;
        try {
            defaultWidth = getFrameWidth(fontHandler, insets);
            defaultHeight = getFrameHeight(fontHandler, insets);
        } catch (Exception excep) {
            exception(excep, false);
            return;
        }
        // make sure we're not wider/taller than the screen
        if (height < defaultHeight) {
            defaultHeight = height;
        }
        if (width < defaultWidth) {
            defaultWidth = width;
        }

        final JScrollPane scrollPane = new JScrollPane(fCardPanel);
        scrollPane.setBorder(null);
        add(scrollPane);
        // The insets are taken off again, so the panel gets the scaled base size. For example,
        // with insets of 30 top, 8 bottom and 8 on each side, the panel is getSize(635) wide and
        // getSize(375) minus 23 high. On a screen 300 pixels high, the panel height becomes 300 -
        // 38 = 262.
        final Dimension wizardDimension =
                new Dimension(defaultWidth - insets.left - insets.right,defaultHeight - insets.top - insets.bottom);

        fCardPanel.setPreferredSize(wizardDimension);
        pack();
        // Calls super because an unqualified call with a null argument would resolve to this
        // class's more specific JDialog overload and dereference null. Passing null to Window's
        // version centres the frame on the screen.
        super.setLocationRelativeTo (null);
    }

    /**
     * Static, so callers can work out the frame width from a font handler without an instance; the
     * result includes the left and right insets.
     */
    public static int getFrameWidth(final FontHandler fontHandler, final Insets insets) {
        return fontHandler.getSize(635) + insets.left + insets.right;
    }

    public static int getFrameHeight(final FontHandler fontHandler, final Insets insets) {
        // The top and bottom insets are added, then 23 is taken off the scaled height.
        return fontHandler.getSize(375) + insets.top + insets.bottom - 23;
    }

    /** Gets The System Architecture GUI */
    public ArchGui getArchGui() {
        return archGui;
    }

    /**
     * Checks whether the installation is interactive. Interactive installations
     * are the default mode.
     * @return true if the installation is interactive
     */
    public final boolean isInteractive() {
        return interactive;
    }

    /**
     * Sets whether the installation is interactive.
     *
     * @param interactive <code>true</code> if doing an interactive installation
     */
    protected final void setInteractive(final boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Checks whether this produces verbose output.
     * @return <code>true</code> if doing verbose output
     */
    public final boolean isVerbose() {
        return verbose;
    }

    /**
     * Sets whether to do verbose output.
     * @param b <code>true</code> if doing verbose output
     */
    public final void setVerbose(final boolean b) {
        verbose = b;
    }

    /**
     * Gets the class used for logging events.
     */
    public final WILogger getLogger() {
        return logger;
    }

    /**
     * Sets the class used for logging events, closing the previous one.
     */
    protected final void setLogger(final WILogger log) {
        // Exits the previous logger before switching, so no two loggers are open at once.
        if (logger != null) {
            logger.exit();
        }
        logger = log;
    }

    public ExecutorService getExecutor() {
        return executorServiceManager.getMultiThreadedExecutorService();
    }

    /**
     * Disposes of this InstWizard and closes the log, using 0 as the
     * resulting exit code.  By contrast {@code disposeAndCloseLog(int)}
     * takes exit code explicitly.
     */
    protected void exit() {
        disposeAndCloseLog(0);
    }

    /**
     * Disposes of this InstWizard and closes the log.
     */
    protected final void disposeAndCloseLog(final int retCode) {
        // The order matters: the end entry is logged before the logger exits. Executor tasks are
        // then allowed to finish before the frame is hidden. UIManager values and the exception
        // handler are restored before dispose.
        final String lineSeparator = System.getProperty("line.separator");
        // The return code is passed as text among the log entry's arguments.
        final Object[] args = {Integer.toString(retCode)};
        final String logEntry = res.getString("log.end") +
            lineSeparator + lineSeparator;
        logger.log(Level.INFO, logEntry, args);
        logger.exit();
        executorServiceManager.shutdownAndAwaitTermination();
        setVisible(false);
        resetUIManager();
        resetExceptionHandler();
        dispose();
    }

    private void resetExceptionHandler() {
        fExceptionHandler.exit();
    }

    /**
     * Handles an exception by logging it with its stack trace and, when
     * interactive, posting a dialog to the user; in command line mode the
     * message is printed instead.
     * @param e The exception being handled
     */
    public final void exception(final Throwable e) {
        exception(e, false);
    }

    /**
     * Handles an exception by logging it with its stack trace and, when
     * interactive, posting a dialog to the user; in command line mode the
     * message is printed instead.
     * @param e The exception being handled
     * @param logOnly if <code>true</code>, then <B>just</B> log exception, no questions asked!
     */
    public final void exception(final Throwable e, final boolean logOnly) {
        // Runs on the event thread; a caller on another thread blocks until the entry is logged
        // and any dialog is dismissed.
        doNow(new Runnable() {
            public void run() {
                String stackdump = "";
                final StackTraceElement[] stackTrace = e.getStackTrace();
                final String lineSeparator = System.getProperty("line.separator");
                if (stackTrace != null) {
                    for (StackTraceElement stackTraceElement : stackTrace) {
                        stackdump = stackdump.concat(stackTraceElement.toString() + lineSeparator);
                    }
                }
                final String exceptionToString = e.toString();
                // Fall back to the cause's message when the exception has none
                String message = e.getMessage();
                // Uses the cause's message only when the exception has none. If both are null, the
                // log entry leaves the message line out.
                if (message == null) {
                    final Throwable cause = e.getCause();
                    if (null != cause) {
                        message = cause.getMessage();
                    }
                }
                final String logEntry;
                if (message == null) {
                    logEntry = exceptionToString + lineSeparator + stackdump;
                } else {
                    logEntry = exceptionToString + lineSeparator + message + lineSeparator + stackdump;
                }

                logger.log(Level.SEVERE, logEntry);

                // A dialog needs interactive mode, GUI mode and logOnly false. Command-line mode
                // prints even when logOnly is true, and non-interactive GUI mode only logs. For
                // example, interactive=false with commandLine=false just writes the SEVERE entry.
                if (isInteractive() && !isCommandLine() && !logOnly) {
                    final String exceptionMsg = res.getString("exception.msg");
                    final MessageFormat msgForm = new MessageFormat(exceptionMsg);
                    final String logPath = logger.getLogPath();
                    // The message pattern gets the message and the log file path as its two
                    // arguments.
                    message = msgForm.format(new Object[]{message, logPath});
                    final String title = res.getString("exception.title");
                    WIOptionPane.show(InstWizard.this, message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
                } else if (isCommandLine()) {
                    System.out.println(message + lineSeparator + stackdump);
                }
            }});
    }

    /**
     * Tells whether installer is running in command line mode,
     * that is, it can do all the UI interaction at the command line.
     * Most methods that are part of the UI need to check this,
     * so separate but equal methods can be called based on
     * whether we have a GUI or not.
     * @return <code>true</code> if running in command line mode
     */
    public final boolean isCommandLine() {
        return commandLine;
    }

    /**
     * Set the flag indicating that we are running in command line mode,
     * without a GUI.
     * @param commandLine if true, running without a GUI
     * @see {@link #isCommandLine}
     */
    public final void setCommandLine(final boolean commandLine) {
        this.commandLine = commandLine;
    }

    /**
     * Gets the resource bundle, a collection of locale dependent strings.
     */
    public final InstUtilResourceBundle getResources() {
        return res;
    }

    /**
     * Sets the resource bundle, a collection of locale dependent strings.
     */
    public final void setResources(final WIResourceBundle rb) {
        res = rb;
    }

    public final int getTimeout() {
        return timeOut;
    }

    /**
     * Sets the amount of time installer waits for a socket connection to be
     * established with the MathWorks web server. Its default value is 1000 ms;
     * an invalid value is logged and the current value kept.
     * @param timeOut the amount of time to wait for a socket connection.
     */
    public final void setTimeout(final String timeOut) {
        // An unparseable value keeps the current one. For example, "abc" logs a warning that names
        // "abc" and "1000", and the timeout stays 1000.
        try {
            this.timeOut = Integer.parseInt(timeOut);
        } catch (NumberFormatException excep) {
            final String format = res.getString("ini.timeout.invalid");
            final String message = (new MessageFormat(format)).format(new Object[]{timeOut, Integer.toString(this.timeOut)});
            logger.warning(message);
        }
    }

    public final void setServiceTimeout(final String timeOut) {
        try {
            // Same parsing rule as setTimeout; the default here is 0.
            fServiceTimeOut = Integer.parseInt(timeOut);
        } catch (NumberFormatException excep) {
            final String format = res.getString("ini.timeout.invalid");
            final String message = (new MessageFormat(format)).format(new Object[]{timeOut, Integer.toString(fServiceTimeOut)});
            logger.warning(message);
        }
    }

    public final HyperlinkProvider getHyperlinkProvider() {
        // Builds a new provider on each call, and it asks the subclass for its client identifier
        // each time it needs one.
        return new InstallAndLicensingHyperlinkProvider() {
            protected String getClientIdentifier() {
                return getHyperlinkClientIdentifier();
            }
        };
    }

    protected abstract String getHyperlinkClientIdentifier();

    public final int getServiceTimeout() {
        return fServiceTimeOut;
    }

    public final WICardPanel getCardPanel() {
        return fCardPanel;
    }

    public final void cancel() {
        // Set before the release, so the released thread can read isCancelled as true.
        cancelled = true;
        if (fWaitForFinish) {
            waitObject.stopwaiting();
        } else {
            exit();
        }
    }

    public final void done() {
        if (fWaitForFinish) {
            waitObject.stopwaiting();
        } else {
            exit();
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final FontHandler getFontHandler() {
        return fontHandler;
    }

    /**
     * Blocks only when waitForFinish is set; otherwise it returns at once, since cancel and done
     * then exit directly.
     */
    protected final void waitUntilDone() {
        if (fWaitForFinish) {
            waitObject.waitUntilNotifiedofCompletion();
        }
    }

    /**
     * Reads the file in Java properties format into a new map. If opening or parsing fails, the
     * error goes through exception and the map comes back empty. A failure to close the file is
     * ignored.
     */
    protected final Map<String, String> parseIniFile(final File ini) {
        final Map<String, String> iniMap = new HashMap<String, String>();
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(ini);
            final PropertyResourceBundle prb = new PropertyResourceBundle(fis);
            final Enumeration<String> keyEnum = prb.getKeys();

            while (keyEnum.hasMoreElements()) {
                final String key = keyEnum.nextElement();
                iniMap.put(key, prb.getString(key));
            }
        } catch (Throwable excep) {
            exception(excep, false);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException excep) {
                }
            }
        }
        return iniMap;
    }

    public ButtonFactory getButtonFactory() {
        // Created on first use with this frame as its owner, then reused on later calls.
        if (buttonFactory == null) {
            buttonFactory = new WIButtonFactory(this);
        }
        return buttonFactory;
    }

    /**
     * @param buttonFactory the buttonFactory to set
     */
    public void setButtonFactory(final ButtonFactory buttonFactory) {
        this.buttonFactory = buttonFactory;
    }

    public boolean getVisibleFlag() {
        return fVisibleFlag;
    }

    public void setVisibleFlag(final boolean visibleFlag) {
        fVisibleFlag = visibleFlag;
    }

    public WIUncaughtExceptionHandler getExceptionHandler() {
        return fExceptionHandler;
    }

    public void log(final Level level, final String message) {
        logger.log(level, message);
    }

    public void logSevere(final String message) {
        logger.severe(message);
    }

    public void logWarning(final String message) {
        logger.warning(message);
    }

    public void logInfo(final String message) {
        logger.info(message);
    }

    public void logFine(final String message) {
        logger.fine(message);
    }

    public void logFiner(final String message) {
        logger.finer(message);
    }

    public boolean highContrast() {
        // Machine details come from getMachineInfo, which the subclass provides.
        return getArchGui().isHighContrast(this, getMachineInfo());
    }

    public String getClientString() {
        return InstallerUtilities.getClientVersion(res, fClientKey);
    }

    public String intlString(final String key) {
        return res.getString(key);
    }

    public void serviceCallStarted (final ServiceThread<?> serviceThread, final String aTitle, final String aMsg) {
        doNow(new Runnable() {
            public void run() {
                // Replaces any earlier current dialog, but is shown only while the visible flag is
                // on. The calling thread waits for this through doNow.
                currentServiceDialog = new ServiceDialog(InstWizard.this, serviceThread, aTitle, aMsg);
                if (getVisibleFlag()) {
                    currentServiceDialog.setVisible(true);
                }
            }});
    }

    /**
     * Runs the task directly when already on the event thread, because invokeAndWait throws when
     * called from that thread. Otherwise the caller blocks until the task is done. An interrupt,
     * or an exception thrown by the task (wrapped in InvocationTargetException), is printed to
     * standard error and not passed on.
     */
    private static void doNow(final Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException excep) {
                excep.printStackTrace();
            } catch (InvocationTargetException excep) {
                excep.printStackTrace();
            }
        }
    }

    public void serviceCallRunning() {
        doNow(new Runnable() {
            public void run() {
                // Shows the current dialog again if one was created and the visible flag is on.
                if (currentServiceDialog != null && getVisibleFlag()) {
                    currentServiceDialog.setVisible(true);
                }
            }});
    }

    public void serviceCallDone() {
        // Uses invokeLater rather than doNow, so the caller doesn't wait, and the hide runs after
        // any show already queued on the event thread. A dialog that isn't showing is left
        // undisposed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (currentServiceDialog != null &&
                        currentServiceDialog.isShowing()) {
                    currentServiceDialog.setVisible(false);
                    currentServiceDialog.dispose();
                }
            }});
    }

    /**
     * {@inheritDoc}
     * <p>
     * The base implementation presents a modal dialog box.
     */
    public void error(final String aTitle, final String aMsg) {
        doNow(new Runnable() {
            public void run() {
                // Runs through doNow, so a caller off the event thread waits until the dialog call
                // returns.
                WIOptionPane.show(InstWizard.this, aMsg, aTitle, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
            }
        });
    }

    public void uncaughtException(final Thread t, final Throwable e) {
        doNow(new Runnable() {
            public void run() {
                // Passes uncaught exceptions to the handler on the event thread, and the reporting
                // thread waits for it.
                fExceptionHandler.uncaughtException(t, e);
            }});
    }

    public MWTransportClientProperties getTransportClientProperties() {
        return tcp;
    }

    public int showPanel(final String message, final String title, final int messageType, final int optionType) {
        return WIOptionPane.show(this, message, title, messageType, optionType);
    }

    public int showPanel(final String message, final String title, final int messageType, final int optionType, final int defaultOption) {
        return WIOptionPane.show(this, message, title, messageType, optionType, defaultOption);
    }

    public int showPanel(final Component panel, final String title, final int messageType, final int optionType) {
        return WIOptionPane.show(this, panel, title, messageType, optionType);
    }

    public ServiceThreadFactory getServiceThreadFactory() {
        return serviceThreadFactory;
    }

    public JFrame getFrame() {
        return this;
    }

    public int showDialog(final JFileChooser jFileChooser, final String text) {
        return jFileChooser.showDialog(this, text);
    }

    public JDialog createDialog(final JOptionPane jOptionPane, final String str) {
        return jOptionPane.createDialog(this, str);
    }

    /**
     * Unlike Window.setLocationRelativeTo, this positions the given dialog relative to this frame.
     */
    public void setLocationRelativeTo(final JDialog jDialog) {
        jDialog.setLocationRelativeTo(this);
    }

    public SwingComponentFactory getSwingComponentFactory() {
        return swingComponentFactory;
    }

    public void removeAllWindowListeners() {
        final WindowListener[] wlListeners = getWindowListeners();
        // Goes through the array returned by getWindowListeners, so removing listeners doesn't
        // disturb the loop.
        for (WindowListener wl : wlListeners) {
            removeWindowListener(wl);
        }
    }
}
