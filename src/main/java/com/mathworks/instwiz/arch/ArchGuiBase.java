/*
 * Default behavior shared by the platform-specific GUI variants, each method open to override. The
 * defaults are: no extra UI properties, no high contrast, and install waiting through
 * ProcessExecutorImpl. Buttons with an empty border are made non-opaque, bundles are requested for
 * an explicit locale, and select-all behavior is KEYBOARD. License-file browsing uses a Swing file
 * chooser that writes the chosen path back into the license field.
 */
package com.mathworks.instwiz.arch;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.ProcessExecutorImpl;
import com.mathworks.instutil.wizard.SelectAllOnFocusListener;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WILicenseFileChooser;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * A base {@code ArchGui} supplying generic behavior implementations.
 */
public abstract class ArchGuiBase implements ArchGui
{
    @Override
    public Map<String, Object> getArchSpecificUIProperties()
    {
        return Collections.emptyMap();
    }

    @Override
    public boolean isHighContrast(
            final InstWizardIntf wizard,
            final Machine machine)
    {
        return false;
    }

    @Override
    public void waitForInstallProcess(final Process process) throws IOException, TimeoutException, InterruptedException
    {
        // Waiting is delegated to ProcessExecutorImpl.executeWithTimeout; the Linux variant
        // overrides this to wait with no timeout.
        new ProcessExecutorImpl().executeWithTimeout(process);
    }

    @Override
    public void configureButton(AbstractButton button, int mnemonic)
    {
        // Only buttons whose border is an EmptyBorder are made non-opaque; the mnemonic is set in
        // every case.
        if (button.getBorder() instanceof EmptyBorder)
        {
            button.setOpaque(false);
        }
        button.setMnemonic(mnemonic);
    }

    @Override
    public ResourceBundle getBundle(String baseName)
    {
        // Passes an explicit locale instead of relying on the JVM default; the Windows variant
        // overrides this with the one-argument lookup.
        return ResourceBundle.getBundle(baseName, new Locale(""));
    }

    @Override
    public Action createLicenseFileBrowseAction(
            final InstWizardIntf wizard,
            final JTextComponent licenseField)
    {
        return new LicenseFileBrowseAction(wizard, licenseField);
    }

    @Override
    public SelectAllOnFocusListener.SelectAllBehavior getSelectAllBehavior()
    {
        return SelectAllOnFocusListener.SelectAllBehavior.KEYBOARD;
    }

    /**
     * Swing browse action returned by the default createLicenseFileBrowseAction; it keeps the
     * wizard for the dialog's parent frame and the field it both reads from and writes to.
     */
    private static final class LicenseFileBrowseAction extends AbstractAction
    {
        private InstWizardIntf fWizard;
        private JTextComponent fLicenseTextField;

        LicenseFileBrowseAction(
                final InstWizardIntf wizard,
                final JTextComponent licenseTextField)
        {
            this.fWizard = wizard;
            this.fLicenseTextField = licenseTextField;
        }

        @Override
        public void actionPerformed(final ActionEvent actionEvent)
        {
            // The chooser is seeded with the text currently in the license field.
            JFileChooser jfc = new WILicenseFileChooser(fWizard, fLicenseTextField.getText());
            int openResult = jfc.showDialog(fWizard.getFrame(), null);
            // Only an approved choice writes the absolute path back; cancelling or closing the
            // chooser leaves the field unchanged.
            if (openResult == JFileChooser.APPROVE_OPTION)
            {
                File file = jfc.getSelectedFile();
                fLicenseTextField.setText(file.getAbsolutePath());
            }
        }
    }

}
