package com.mathworks.instwiz.services;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.wizard.EscapeHandlerImpl;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIPaintedPanel;
import com.mathworks.instwiz.resources.WIComponentName;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.text.JTextComponent;

/**
 * This class is used to make a dialog that waits around for a service thread
 * to complete.
 */
public class ServiceDialog extends JDialog {
    private JProgressBar fProgressBar;

    public ServiceDialog(final InstWizardIntf wi,
                         final ServiceThread<?> thread,
                         String title,
                         String message) {

        // Modal, so setVisible(true) blocks the caller until the dialog is hidden or disposed.
        super(wi.getFrame(), title, true);
        // add the message, progress bar and cancel button
        // add a label
        JTextComponent pane = wi.getSwingComponentFactory().createLabel(message);

        // hidden cancel button added to the dialog
        JButton cancelButton = new JButton();
        cancelButton.setVisible(false);
        add(cancelButton);

        // create the main panel
        JPanel mainPanel = new WIPaintedPanel(wi);
        mainPanel.setLayout(new GridBagLayout());

        mainPanel.setOpaque(false);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(10, 10, 10, 10);

        mainPanel.add(pane, constraints);

        // make the progress bar
        fProgressBar = new JProgressBar();
        fProgressBar.setIndeterminate(true);
        // Resets the value so a later switch to determinate mode starts at the minimum instead of
        // a leftover value.
        fProgressBar.setValue(fProgressBar.getMinimum());

        // add the progress bar to the panel
        constraints.gridx = 0;
        constraints.gridy = 1;

        mainPanel.add(fProgressBar, constraints);

        // add the main panel
        add(mainPanel);

        // Closing must not dismiss the dialog by itself; the listener below decides, so a
        // non-cancellable thread keeps it open.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // rig the thread up so you can (maybe stop it)
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Only hides the dialog after cancelling; a thread that cannot be cancelled leaves
                // it open until the work ends.
                if (thread.isCancellable()) {
                    thread.cancel();
                    ServiceDialog.this.setVisible(false);
                }
            }
        });

        // resize everything to fit
        pack();

        // set the size to be . . . arbitrary
        FontHandler fontHandler = wi.getFontHandler();
        // Overrides the packed size with a fixed size scaled by the font handler, so the dialog
        // grows with the font.
        setSize(fontHandler.getSize(250), fontHandler.getSize(150));
        // center the dialog
        setLocationRelativeTo(wi.getFrame());
        // Registers the Escape key handling for this dialog, using it both as the window and as
        // the target component.
        setUpEscapeKey();
        // The name comes from the enum so anything finding the dialog by name uses the same
        // constant.
        setName(WIComponentName.WEB_SERVICE_DIALOG.toString());
    }

    private void setUpEscapeKey() {
        EscapeHandlerImpl escapeHandler = new EscapeHandlerImpl();
        escapeHandler.setUpEscapeKey(this, this);
    }

    @Override
    public void dispose() {

        // stop the indeterminate progress animation
        fProgressBar.setIndeterminate(false);
        // Refreshes the UI after stopping the animation, so the progress bar stops before the
        // window is released.
        fProgressBar.updateUI();

        super.dispose();
    }
}
