package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * DefaultCancelAction implements the standard behavior for wizard panels that
 * do not require special behavior for cancel operations. The behavior is to
 * present a simple cancel confirmation dialog and, if confirmed, to cancel
 * the application.
 */
public class DefaultCancelAction extends WindowAdapter implements Action {
    private final InstWizardIntf app; // application owning this action.
    private boolean enabled = true;
    private final String fText;       // The panel text.
    private final String fTitle;      // The window title.

    /**
     * Default constructor. This reads the text and title from the
     * application's resources.
     *
     * @param app The {@link InstWizardIntf}
     */
    public DefaultCancelAction(final InstWizardIntf app) {
        this.app = app;
        // These values are read once here, so changes made to the bundle later do not reach this
        // action.
        final InstUtilResourceBundle resources = app.getResources();

        this.fText = resources.getString("cancel.text");
        this.fTitle = resources.getString("cancel.title");
    }

    /**
     * Constructor giving access to the text and title of the cancel
     * confirmation dialog.
     *
     * @param app The {@link InstWizardIntf}
     * @param title The window title.
     * @param text The panel text.
     */
    public DefaultCancelAction(final InstWizardIntf app, 
                               final String         title, 
                               final String         text) {
        this.app = app;
        this.fText = text;
        this.fTitle = title;
    }

    /**
     * Standard actionPerformed() method.
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ev) {
        execute();
    }

    /**
     * Standard windowClosing() method.
     *
     * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
     */
    public void windowClosing(WindowEvent ev) {
        // The confirmation runs before the default window handling; if it is declined, the
        // application is not cancelled.
        execute();
        super.windowClosing(ev);
    }

    /**
     * Execute the action. We raise a dialog asking if cancelling is ok.
     * If the user confirms, or the dialog is closed while not interactive,
     * the application is cancelled.
     *
     * @return int The user's choice; YES_OPTION means cancellation was confirmed.
     */
    public int execute() {
        final InstUtilResourceBundle resources = app.getResources();

        int confirmation = app.showPanel(fText, fTitle, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
        // A closed dialog counts as confirmation when not interactive.
        if (!app.isInteractive() && confirmation == JOptionPane.CLOSED_OPTION){
            confirmation = JOptionPane.YES_OPTION;
        }

        // The quit message is logged before cancel so that it is still recorded.
        if (confirmation == JOptionPane.YES_OPTION) {
            final String quitMessage = resources.getString("log.quit");
            app.getLogger().log(Level.INFO, quitMessage);
            app.cancel();
        }

        return confirmation;
    }

    // The following methods deal with the enabled state

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean newValue) {
        this.enabled = newValue;
    }

    // The following is all do-nothing empty methods because this object needs
    // not manage change listeners.

    public void addPropertyChangeListener(final PropertyChangeListener listener) {}
    /**
     * Listeners are ignored and getValue always returns null, so a button built from this action
     * gets no text or icon from it.
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener) {}
    public Object getValue(String key) { return null; }
    public void putValue(String key, Object value) {}
    
    /** 
     * @return the installation wizard instance
     */
    public InstWizardIntf getApp()
    {
        return app;
    }
}
