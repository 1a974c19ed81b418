/*
 * Contract for a proxy dialog: show or hide it, run doCommandLine, and reach its OK and Cancel
 * buttons and its wizard.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instwiz.InstWizardIntf;

import javax.swing.JButton;

public interface ProxyDialog {
    public abstract void setVisible(boolean visible);

    public abstract void doCommandLine();

    public abstract JButton getOkButton();

    public abstract JButton getCancelButton();

    public abstract InstWizardIntf getWizard();
}
