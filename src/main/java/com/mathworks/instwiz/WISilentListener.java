package com.mathworks.instwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Fires on the silent timer; pages without a next button stop the automatic run.
 */
class WISilentListener implements ActionListener {
        
    private final InstWizardIntf app;
    WISilentListener(final InstWizardIntf theInstance) {
        app = theInstance;
    }

    public void actionPerformed(final ActionEvent e) {
        // Advance by pressing the current panel's next button, if it has one.
        JButton button = app.getCardPanel().getCurrentPanel().getNextButton();
        if (button != null) {
            button.doClick();
        }
    }
}
