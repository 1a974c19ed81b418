/*
 * Modal dialog for editing the proxy host, port, user and password held in the wizard's transport
 * client properties, using the four text fields of a DefaultProxyPanel. The constructor builds OK
 * and Cancel buttons, lays them under the panel and packs the dialog. Each setVisible(true)
 * reloads the fields and picks a focus target. Outside interactive mode a one-shot timer clicks
 * OK, and in command-line mode values are read from standard input and OK is clicked directly. OK
 * runs doOkButtonAction, which clears, rejects, or tests and commits the settings, rolling them
 * back when the test fails.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WILayoutFocusTraversalPolicy;
import com.mathworks.instwiz.WIPaintedPanel;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.resources.WIComponentName;

import java.awt.BorderLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class DefaultProxyDialog extends AbstractProxyDialog
{
    /**
     * Both buttons come from the wizard's button factory; OK may also be clicked programmatically
     * by the timer and by doCommandLine.
     */
    private final JButton fOkButton;
    private final JButton fCancelButton;
    private final InstWizardIntf fApp;
    /**
     * Supplies the four text fields that every field getter below reads; it is created before
     * getMainPanel lays it out.
     */
    private final AbstractProxyPanel fProxyPanel;

    /**
     * Compared with exact equality, so a field holding only spaces counts as filled when choosing
     * initial focus.
     */
    private static final String EMPTY_STRING = "";


    /**
     * The order of steps matters here. The buttons and proxy panel must exist before getMainPanel
     * lays them out, and pack must run before setLocationRelativeTo so the centering uses the
     * final size.
     */
    protected DefaultProxyDialog(InstWizardIntf app)
    {
        super(app.getFrame());

        fApp = app;
        ButtonFactory buttonFactory = fApp.getButtonFactory();

        fOkButton = buttonFactory.createButton(WIButtonProperties.OK, new OkAction(), WIComponentName.DEFAULT_PROXY_OK);
        // Cancel only disposes, so the stored proxy properties keep whatever values they had.
        fCancelButton = buttonFactory.createButton(WIButtonProperties.CANCEL, new AbstractAction()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                dispose();
            }
        }, WIComponentName.DEFAULT_PROXY_CANCEL);

        fProxyPanel = new DefaultProxyPanel(app);

        JPanel panel = getMainPanel();
        JScrollPane scrollPane = new JScrollPane(panel);
        scrollPane.setBorder(null);

        add(scrollPane);

        final FocusTraversalPolicy ftp = new WILayoutFocusTraversalPolicy();
        setFocusTraversalPolicy(ftp);

        pack();
        setLocationRelativeTo(fApp.getFrame());

        // Being modal, showing the dialog blocks the caller until it is hidden or disposed.
        setModal(true);
    }

    /**
     * Places the proxy panel above the buttons on a WIPaintedPanel, with 10 pixels of top padding;
     * both are made non-opaque so the painted background shows through.
     */
    protected JPanel getMainPanel()
    {

        JPanel buttonPanel = getButtonPanel();
        Border padding = BorderFactory.createEmptyBorder(10, 0, 0, 0);
        fProxyPanel.setBorder(padding);
        JPanel mainPanel = new WIPaintedPanel(fApp);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(fProxyPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        fProxyPanel.setOpaque(false);
        buttonPanel.setOpaque(false);

        return mainPanel;
    }

    /**
     * Uses one gap from WIPanel.getSpace: OK has left, right and bottom insets, Cancel only right
     * and bottom. With a space of 8 the row gets 8 pixels at each side and 8, not 16, between the
     * buttons.
     */
    protected JPanel getButtonPanel()
    {
        //
        // Adding two buttons on the panel.
        //
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        int space = WIPanel.getSpace(fApp);
        gbc.insets = new Insets(0, space, space, space);
        panel.add(fOkButton, gbc);

        gbc.insets = new Insets(0, 0, space, space);
        panel.add(fCancelButton, gbc);

        return panel;
    }

    /**
     * Overriding setVisible to reset dialog content.
     *
     * @param b boolean to control visibility
     */
    public void setVisible(boolean b)
    {
        // The fields are refilled from the stored properties on every show, so text edited before
        // a Cancel does not reappear.
        if (b)
        {
            final String host = getProxyHost();
            getServerTextField().setText(host);

            final String port = getProxyPort();
            getPortTextField().setText(port);

            final String user = getProxyUser();
            getUserTextField().setText(user);

            final String password = getProxyPassword();
            getPasswordTextField().setText(password);

            InstUtilResourceBundle resourceBundle = fApp.getResources();
            // Computed after the fields are refilled, since it looks for the first empty one.
            JComponent initialFocus = getInitialFocus();

            String title = resourceBundle.getString("proxy.title");
            if (fOkButton != null)
            {
                fApp.getRootPane().setDefaultButton(fOkButton);
            }
            if (initialFocus != null)
            {
                initialFocus.requestFocusInWindow();
            }
            setTitle(title);

            //
            // If we are not running in a full interactive mode we will set the timeout.
            //
            if (!fApp.isInteractive())
            {
                // The wizard's timeout is the Swing timer delay in milliseconds; when it elapses
                // OK is clicked once, running the same validation as a user click.
                int timeout = fApp.getTimeout();
                //
                // Start a timer that clicks the OK button.
                //
                Timer tm = new Timer(timeout,
                                     new ActionListener()
                                     {
                                         public void actionPerformed(ActionEvent evt)
                                         {
                                             if (fOkButton != null)
                                             {
                                                 fOkButton.doClick();
                                             }
                                         }
                                     });
                // Execute the timer only once.
                tm.setRepeats(false);
                tm.start();
            }

            //
            // If we are running in command line mode we will prompt
            // for Server, port, user and password on command line.
            //
            if (fApp.isCommandLine())
            {
                // Runs before super.setVisible, so the prompts are answered and OK is clicked
                // before the dialog is displayed.
                doCommandLine();
            }

            // The default button is set on the wizard's root pane above and on this dialog's own
            // root pane here.
            rootPane.setDefaultButton(fOkButton);
        }

        // For this modal dialog the call blocks until the dialog is hidden or disposed.
        super.setVisible(b);
    }


    /**
     * Prompts for the four values in a fixed order, each prompt being a resource string followed
     * by a space. Each answer is written into its field, then OK is clicked unconditionally, so
     * doOkButtonAction decides the outcome.
     */
    public void doCommandLine()
    {
        InstUtilResourceBundle resourceBundle = fApp.getResources();

        final String serverPrompt = resourceBundle.getString("cl.host") + ' ';
        final String portPrompt = resourceBundle.getString("cl.port") + ' ';
        final String userPrompt = resourceBundle.getString("cl.user") + ' ';
        final String pwdPrompt = resourceBundle.getString("cl.pword") + ' ';

        System.out.print(serverPrompt);
        final String host = getInput();
        getServerTextField().setText(host);

        System.out.print(portPrompt);
        final String port = getInput();
        getPortTextField().setText(port);

        System.out.print(userPrompt);
        final String user = getInput();
        getUserTextField().setText(user);

        System.out.print(pwdPrompt);
        final String pwd = getInput();
        getPasswordTextField().setText(pwd);

        fOkButton.doClick();
    }

    /**
     * Takes whatever one read of standard input returns, up to 256 bytes, decodes it with the
     * default charset and trims it. Typing 8080 then Enter gives nRead 5 and the result 8080. An
     * IOException goes to the wizard's exception handler and leaves nRead at 0, giving an empty
     * string.
     */
    private String getInput()
    {
        byte[] b = new byte[256];
        int nRead = 0;

        try
        {
            nRead = System.in.read(b);
        }
        catch (IOException e)
        {
            fApp.exception(e, false);
        }

        // read() returns -1 at end of input
        return new String(b, 0, Math.max(nRead, 0)).trim();
    }

    /**
     * Returns the first of server, port, user and password whose text is exactly empty, else the
     * OK button; with the server filled and the port empty, the port field gets focus.
     */
    private JComponent getInitialFocus()
    {
        JTextComponent serverField = getServerTextField();
        String serverFieldText = serverField.getText();

        // Default is the OK button, next overwritten if no server is specified.
        JComponent target = fOkButton;

        if (EMPTY_STRING.equals(serverFieldText))
        {
            target = serverField;
        }
        else
        {
            JTextComponent portField = getPortTextField();
            String portFieldText = portField.getText();
            if (EMPTY_STRING.equals(portFieldText))
            {
                target = portField;
            }
            else
            {
                JTextComponent userField = getUserTextField();
                String userFieldText = userField.getText();
                if (EMPTY_STRING.equals(userFieldText))
                {
                    target = userField;
                }
                else
                {
                    JTextComponent pwdField = getPasswordTextField();
                    String pwdFieldText = pwdField.getText();
                    if (EMPTY_STRING.equals(pwdFieldText))
                    {
                        target = pwdField;
                    }
                }
            }
        }

        return target;
    }

    /**
     * Reads trimmed values and takes one of three paths. If all four are empty, the stored
     * settings are cleared and the dialog closes. If only the server or the port is empty, an
     * error is shown and the dialog stays open. Otherwise the values are tested through a proxy
     * test thread.
     */
    protected void doOkButtonAction()
    {
        String server = getServerTextField().getText().trim();
        String port = getPortTextField().getText().trim();
        String user = getUserTextField().getText().trim();
        String password = getPasswordTextField().getText().trim();

        boolean showDialog = false;
        if ("".equalsIgnoreCase(server) && "".equalsIgnoreCase(port) && "".equalsIgnoreCase(user) && "".equalsIgnoreCase(password))
        {
            // Each stored value is cleared only when it is currently non-null and non-empty.
            if (getProxyHost() != null && !getProxyHost().equals(""))
            {
                setProxyHost("");
            }

            if (getProxyPort() != null && !getProxyPort().equals(""))
            {
                setProxyPort("");
            }

            if (getProxyUser() != null && !getProxyUser().equals(""))
            {
                setProxyUser("");
            }

            if (getProxyPassword() != null && !getProxyPassword().equals(""))
            {
                setProxyPassword("");
            }

            dispose();
            return;
        }
        else if ("".equalsIgnoreCase(server) || "".equalsIgnoreCase(port))
        {
            // A user or password entered without both server and port is rejected here too.
            showDialog = true;
        }
        else
        {
            // The previous values are kept so they can be restored unless the test succeeds; the
            // new ones are written first.
            String currentHost = getProxyHost();
            String currentPort = getProxyPort();
            String currentUser = getProxyUser();
            String currentPassword = getProxyPassword();

            setProxyHost(server);
            setProxyPort(port);
            setProxyUser(user);
            setProxyPassword(password);

            ServiceThread proxyThread = fApp.getServiceThreadFactory().createProxyTestThread(fApp);
            // The status is read only after startAndWait returns.
            proxyThread.startAndWait();
            ServiceThreadState state = proxyThread.getStatus();

            if (state == ServiceThreadState.SUCCESS)
            {
                dispose();
            }
            else
            {
                // On any non-success result the previous values come back, with a previous null
                // stored as an empty string.
                if (currentHost == null)
                {
                    setProxyHost("");
                }
                else
                {
                    setProxyHost(currentHost);
                }

                if (currentPort == null)
                {
                    setProxyPort("");
                }
                else
                {
                    setProxyPort(currentPort);
                }

                if (currentUser == null)
                {
                    setProxyUser("");
                }
                else
                {
                    setProxyUser(currentUser);
                }

                if (currentPassword == null)
                {
                    setProxyPassword("");
                }
                else
                {
                    setProxyPassword(currentPassword);
                }

                // Only a FAIL result in interactive mode shows the error; other non-success
                // results, or FAIL when not interactive, leave the dialog open without a message.
                if (state == ServiceThreadState.FAIL && fApp.isInteractive())
                {
                    showDialog = true;
                }
            }
        }

        if (showDialog)
        {
            InstUtilResourceBundle resourceBundle = fApp.getResources();
            String errorText = resourceBundle.getString("proxy.error.text");
            String errorTitle = resourceBundle.getString("proxy.error.title");
            // The error goes through the wizard's showPanel as an error message with default
            // options, and the dialog stays open.
            fApp.showPanel(errorText, errorTitle, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
        }
    }

    /**
     * Routes OK clicks, including the programmatic doClick calls, to doOkButtonAction.
     */
    private class OkAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent actionEvent)
        {
            doOkButtonAction();
        }
    }

    public JButton getOkButton()
    {
        return fOkButton;
    }

    public JButton getCancelButton()
    {
        return fCancelButton;
    }

    protected AbstractProxyPanel getProxyPanel()
    {
        return fProxyPanel;
    }

    /**
     * The field getters delegate to the proxy panel, so the panel decides which fields the dialog
     * reads and writes.
     */
    protected JTextComponent getServerTextField()
    {
        return fProxyPanel.getServerTextField();
    }

    protected JTextComponent getPortTextField()
    {
        return fProxyPanel.getPortTextField();
    }

    protected JTextComponent getUserTextField()
    {
        return fProxyPanel.getUserTextField();
    }

    protected JTextComponent getPasswordTextField()
    {
        return fProxyPanel.getPasswordTextField();
    }

    /**
     * The proxy accessors read and write the wizard's transport client properties on every call,
     * with no local copy kept.
     */
    protected String getProxyHost()
    {
        return fApp.getTransportClientProperties().getProxyHost();
    }

    protected void setProxyHost(final String s)
    {
        fApp.getTransportClientProperties().setProxyHost(s);
    }

    protected String getProxyPort()
    {
        return fApp.getTransportClientProperties().getProxyPort();
    }

    protected void setProxyPort(final String s)
    {
        fApp.getTransportClientProperties().setProxyPort(s);
    }

    protected String getProxyUser()
    {
        return fApp.getTransportClientProperties().getProxyUser();
    }

    protected void setProxyUser(final String s)
    {
        fApp.getTransportClientProperties().setProxyUser(s);
    }

    protected String getProxyPassword()
    {
        return fApp.getTransportClientProperties().getProxyPassword();
    }

    protected void setProxyPassword(final String s)
    {
        fApp.getTransportClientProperties().setProxyPassword(s);
    }

    public InstWizardIntf getWizard()
    {
        return fApp;
    }
}
