/*
 * Shows modal message dialogs for the installer wizard on top of JOptionPane and returns the
 * chosen option as an int. Every public show overload ends in the eight-argument show, which runs
 * innerShow on the event dispatch thread and carries the result back in a MutableInt. innerShow
 * gets the buttons from WIOptionPaneOptionsFactory and gives them one width. It puts the pane in a
 * dialog made by the wizard and then waits for the user, closes the dialog after the wizard
 * timeout, or applies the default button. The static wizard field is shared by all calls and is
 * read by instance painting.
 */
package com.mathworks.instwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * JOptionPane replacement.
 */
public class WIOptionPane extends JOptionPane {
    /**
     * Shared by every instance and call. The constructor and the String-message show overloads
     * overwrite it, and paintComponent checks it for null before use.
     */
    private static InstWizardIntf wizard;

    /**
     * The custom codes sit at 87 to 98, away from the standard JOptionPane values, so both kinds
     * can travel in one int result. YES_TO_ALL_OPTION has two jobs: it is an option type that
     * selects the Yes/Yes to All/No/Cancel set, and it is the value the Yes to All button returns.
     */
    public static final int YES_TO_ALL_OPTION = 98;

    /**
     * OK_SKIP, YES_TO_ALL_NO_TO_ALL, RETRY_IGNORE_CANCEL, RESUME_RESTART_SKIP_CANCEL and
     * RETRY_SKIP are option types handled by WIOptionPaneOptionsFactory. SKIP, NO_TO_ALL, RETRY,
     * IGNORE, RESUME and RESTART are values that buttons store as the dialog result.
     */
    public static final int OK_SKIP_OPTION = 97;
    public static final int SKIP_OPTION = 96;
    public static final int NO_TO_ALL_OPTION = 95;
    public static final int YES_TO_ALL_NO_TO_ALL_OPTION = 94;
    public static final int RETRY_IGNORE_CANCEL_OPTION = 93;
    public static final int RETRY_OPTION = 92;
    public static final int IGNORE_OPTION = 91;
    public static final int RESUME_OPTION = 90;
    public static final int RESTART_OPTION = 89;
    public static final int RESUME_RESTART_SKIP_CANCEL_OPTION = 88;
    public static final int RETRY_SKIP_OPTION = 87;

    /**
     * Stores the wizard in the shared static field, so later paints of any WIOptionPane use this
     * wizard's high-contrast setting.
     */
    public WIOptionPane(InstWizardIntf _wizard) {
        super();
        wizard = _wizard;
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(new WILayoutFocusTraversalPolicy());
    }


    /**
     * Passing -1 as the default makes the first button of the chosen set the default, because
     * every options class treats -1 as a match for its first button.
     */
    public static int show(InstWizardIntf wizard, final String message, String title,
                           final int messageType,
                           final int optionType) {
        WIOptionPane.wizard = wizard;
        return show(wizard, message, title, messageType, optionType, -1);
    }

    public static int show(InstWizardIntf wizard, final String message, String title,
                           final int messageType,
                           final int optionType, final int defaultOption) {
        WIOptionPane.wizard = wizard;
        return show(wizard, message, title, messageType, optionType, defaultOption, false);
    }

    /**
     * When wait is true, a non-interactive wizard does not close the dialog on a timer. The raw
     * message string is also passed as the log text, so it is written at INFO level once the
     * dialog ends.
     */
    public static int show(final InstWizardIntf wizard, final String message, String title,
                           final int messageType,
                           final int optionType, final int defaultOption, final boolean wait) {
        // Show the message in a fixed-width editor pane so that it wraps.
        WIOptionPane.wizard = wizard;
        return show(wizard, new WIEditorPane(wizard, message) {
            private static final int MAX_WIDTH = 475;
            @Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                d.width = MAX_WIDTH;
                return d;
            }
        }, title, messageType, optionType, defaultOption, wait, message);
    }

    /**
     * Puts any component inside a panel whose preferred width is fixed at 475 pixels. No log
     * message is written, and the static wizard field is not updated here.
     */
    public static int show(InstWizardIntf wizard, final Component component, String title,
                           final int messageType,
                           final int optionType) {

        JPanel panel = new JPanel(new BorderLayout()) {
            private static final int MAX_WIDTH = 475;
            @Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                d.width = MAX_WIDTH;
                return d;
            }
        };

        panel.add(component, BorderLayout.CENTER);

        return show(wizard, panel, title, messageType, optionType, -1, false, null);
    }
    /**
     * Can be called from any thread. On the event dispatch thread innerShow runs inline. On any
     * other thread the caller blocks in invokeAndWait until the modal dialog has finished.
     */
    public static int show(final InstWizardIntf wizard, final Object messageObj, final String title,
                           final int messageType,
                           final int optionType, final int defaultOption, final boolean wait, final String logMessage) {
        // A holder object is needed because the anonymous Runnable cannot assign a local variable.
        // If invokeAndWait throws, the holder keeps its initial value of 0.
        final MutableInt ret = new MutableInt();
        if (SwingUtilities.isEventDispatchThread()) {
            ret.setValue(innerShow(wizard, messageObj, title, messageType, optionType, defaultOption, wait, logMessage));
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ret.setValue(innerShow(wizard, messageObj, title, messageType, optionType, defaultOption, wait, logMessage));
                    }
                });
            } catch (InterruptedException e) {
                // Exceptions are handed to the wizard instead of being thrown to the caller, so
                // the method still returns normally with ret unchanged.
                wizard.exception(e, true);
            } catch (Exception e) {
                wizard.exception(e, false);
            }
        }
        return ret.getValue();
    }

    /**
     * Must run on the event dispatch thread, because it builds Swing components and blocks in a
     * modal setVisible call.
     */
    private static int innerShow(final InstWizardIntf wizard, final Object messageObj, final String title,
                                 final int messageType,
                                 final int optionType, final int defaultOption, final boolean wait, String logMessage) {
        // DEFAULT_OPTION is passed as the option type because the buttons are supplied below
        // through setOptions.
        final JOptionPane	pane	= new JOptionPane(messageObj, messageType, JOptionPane.DEFAULT_OPTION, null) {
            @Override
            protected void paintComponent(Graphics g) {
                WIUtilities.paintComponent(g, this, wizard.highContrast());
                super.paintComponent(g);
            }
        };
        // WIOptionPaneUI makes the button and message areas transparent. Together with
        // setOpaque(false), this lets the background painted in paintComponent show through.
        pane.setUI(new WIOptionPaneUI());
        pane.setOpaque(false);

        ButtonFactory factory          = wizard.getButtonFactory();
        WIOptionsFactory  optionsFactory = new WIOptionPaneOptionsFactory(pane, factory);
        final WIOptions      wiOptions     = optionsFactory.createOptions(optionType, defaultOption);

        // Set all buttons to be the same width.
        AbstractButton[] options    = wiOptions.getOptions();
        // Uses the widest preferred width for every button. For example, buttons 60, 75 and 90
        // pixels wide all get 90, and each keeps its own height.
        int              maxOption  = 0;

        // Get the maximum width.
        for (AbstractButton button : options) {
            int width = button.getPreferredSize().width;
            if (width > maxOption) {
                maxOption  = width;
            }
        }

        // Now set the size on all of the buttons.
        for (AbstractButton button : options) {
            Dimension preferred = button.getPreferredSize();
            button.setPreferredSize(new Dimension(maxOption, preferred.height));
        }

        // setInitialValue marks the default button as the component that gets focus when the pane
        // is shown.
        pane.setOptions(options);
        final AbstractButton   defaultOptionButton = wiOptions.getDefaultOption();
        pane.setInitialValue(defaultOptionButton);

        final JDialog dialog       = wizard.createDialog(pane, title);
        dialog.setResizable(true);

        // The pane sits in a borderless scroll pane, so its contents scroll instead of being cut
        // off if the resizable dialog is made smaller.
        JScrollPane     scrollPane = new JScrollPane(pane);
        scrollPane.setBorder(null);
        dialog.setContentPane(scrollPane);

        pane.setFocusCycleRoot(true);
        pane.setFocusTraversalPolicy(new WILayoutFocusTraversalPolicy());

        dialog.pack();
        // When the wizard is iconified, the dialog is centred on the screen; otherwise the wizard
        // positions it.
        if (wizard.getState() == Frame.ICONIFIED) {
            //Center it on the screen
            dialog.setLocationRelativeTo(null);
        } else {
            wizard.setLocationRelativeTo(dialog);
        }
        // Because the dialog is modal, setVisible blocks until the dialog is hidden or disposed,
        // so the pane value read below reflects how it ended.
        dialog.setModal(true);

        final boolean visibleFlag   = wizard.getVisibleFlag();
        if (visibleFlag) {
            // For a non-interactive wizard without wait, a one-shot Swing timer disposes the
            // dialog after getTimeout() milliseconds. That unblocks setVisible with no button
            // pressed.
            if (!wizard.isInteractive() && !wait) {
                int timeout = wizard.getTimeout();
                Timer t = new Timer(timeout, new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        dialog.dispose();
                    }
                });
                t.setRepeats(false);
                t.start();
            }
            dialog.setVisible(true);
        }
        
        // Logged only after the dialog has ended, or immediately if it was never shown.
        if (logMessage != null) {
        	wizard.getLogger().log(Level.INFO, logMessage);
        }
        
        Object selectedValue	= pane.getValue();
        // No button was pressed. This happens when the dialog was never shown, or when a
        // non-interactive wizard timed out. The code then runs the default button's action with a
        // null event and reads the value again, so the default becomes the result.
        if ((selectedValue == null || selectedValue.equals(JOptionPane.UNINITIALIZED_VALUE)) &&
                (!visibleFlag || !wizard.isInteractive())) {
            defaultOptionButton.getAction().actionPerformed(null);
            selectedValue = pane.getValue();
        }

        int retInt;

        // Button actions store Integer codes. Any other value, such as a window closed by an
        // interactive user, is reported as CLOSED_OPTION (-1).
        if (selectedValue instanceof Integer) {
            retInt  = ((Integer)selectedValue).intValue();
        } else {
            retInt  = JOptionPane.CLOSED_OPTION;
        }

        return retInt;
    }

    /**
     * Reads the shared static wizard, and falls back to the normal-contrast look when no wizard
     * has been set yet.
     */
    @Override
    protected void paintComponent(Graphics g) {
        WIUtilities.paintComponent(g, this, wizard != null && wizard.highContrast());
        super.paintComponent(g);
    }

    /**
     * Mutable int box that lets the invokeAndWait Runnable pass innerShow's result back to the
     * waiting thread. It starts at 0.
     */
    private static class MutableInt {
        private int fVal;
        MutableInt() {
            this(0);
        }
        MutableInt(int val) {
            fVal = val;
        }
        public MutableInt setValue(int val) {
            fVal = val;
            return this;
        }
        public int getValue() {
            return fVal;
        }
        @Override
        @SuppressWarnings("FieldRepeatedlyAccessed")
        public boolean equals(Object obj) {
            return obj instanceof MutableInt
                    && ((MutableInt)obj).getValue() == fVal;
        }
        @Override
        @SuppressWarnings("FieldRepeatedlyAccessed")
        public int hashCode() {
            return fVal;
        }
    }
}
