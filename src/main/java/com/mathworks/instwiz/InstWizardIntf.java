package com.mathworks.instwiz;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.services.ServiceThreadFactory;
import com.mathworks.instutil.services.ServiceThreadView;
import com.mathworks.instutil.wizard.ExceptionHandler;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.net.hyperlink.HyperlinkProvider;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.WindowListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;

/**
 * The view of the installer frame that panels and services use; several methods mirror JFrame so a
 * JFrame subclass satisfies them.
 */
public interface InstWizardIntf extends ServiceThreadView, InstUtilExceptionHandler {

    public InstUtilResourceBundle getResources();

    public int getServiceTimeout();

    /**
     * Returns the option the user chose in the message dialog, given the message type and the
     * button options.
     */
    public int showPanel(String message, String title, int messageType, int optionType);

    /** Reveals the frame to the user */
    public void showGUI();

    /** Cancels the wizard */
    public void cancel();

    /**
     * Signals normal completion; it either releases a waiting caller or shuts the wizard down.
     */
    public void done();

    public int showPanel(String message, String title, int messageType, int optionType, int defaultOption);

    public WICardPanel getCardPanel();

    /** Gets the exception handler for this application. */
    public ExceptionHandler getExceptionHandler();

    /**
     * Logs at the finest level this interface exposes.
     */
    public void logFiner(final String message);

    /** Gets the logger that records the wizard's events. */
    WILogger getLogger();

    /** @return true if this installation is being run without a GUI */
    public boolean isCommandLine();

    /**
     * Checks whether the installation is interactive.
     * @return true if the installation is interactive
     */
    public boolean isInteractive();

    /** @return true if cancel was pressed */
    public boolean isCancelled();

    /** @return true if this is a verbose installation */
    public boolean isVerbose();

    /** @return the main Frame for this installer */
    public JFrame getFrame();

    /**
     * Gets the amount of time installer waits for a socket connection to be
     * established with the MathWorks web server.
     */
    public int getTimeout();

    /** @return true if the user has selected high contrast colors; i.e. accessibility options */
    public boolean highContrast();

    /**
     * Gets a {@link FontHandler}.
     * @return  a {@link FontHandler}
     */
    FontHandler getFontHandler();

    public ButtonFactory getButtonFactory();

    public Graphics getGraphics();

    /**
     * When false, showGUI and the service dialogs stay hidden.
     */
    public boolean getVisibleFlag();

    public void setVisibleFlag(boolean visibleFlag);

    public AccessibleContext getAccessibleContext();

    public JRootPane getRootPane();

    public void addWindowListener(WindowListener listener);

    /** @return the MachineInfo for this machine */
    public Machine getMachineInfo();

    /** Sets the title */
    public void setTitle(String s);

    /** @return the title */
    public String getTitle();

    int showDialog(JFileChooser jFileChooser, String text);

    JDialog createDialog(JOptionPane jOptionPane, String str);

    /**
     * Frame state, as in Frame.getState, for example iconified or normal.
     */
    int getState();

    void setLocationRelativeTo(JDialog jDialog);

    /** Gets The System Architecture GUI */
    public ArchGui getArchGui();

    /**
     *
     * @return SwingComponentFactory
     */
    public SwingComponentFactory getSwingComponentFactory();

    /**
     * Removes all window listeners on this object.
     */
    public void removeAllWindowListeners();

    public int showPanel(Component panel, String title, int messageType, int optionType);

    public ServiceThreadFactory getServiceThreadFactory();

    /**
     * Takes text; a value that is not an integer is logged and ignored.
     */
    void setServiceTimeout(String timeOut);

    /**
     * Returns a HyperlinkProvider, and is used to generate links to the install and licensing pages
     * with appropriate client parameters.
     * @return HyperlinkProvider
     */
    HyperlinkProvider getHyperlinkProvider();

}
