package com.mathworks.instwiz.arch;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.wizard.SelectAllOnFocusListener;
import com.mathworks.instwiz.InstWizardIntf;

import java.io.IOException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * An architecture-specific instance which provides the details which allow the GUI to look and feel correctly in
 * different architectures.
 */
public interface ArchGui
{
    /**
     * @return Any properties which are specific to this architecture.
     */
    Map<String, Object> getArchSpecificUIProperties();

    /**
     * Whether or not this architecture requires support for high contrast.
     *
     * @param wizard The wizard, which may be a source of information on high contrast.
     * @return True for high contrast, false otherwise.
     */
    boolean isHighContrast(InstWizardIntf wizard, Machine machine);

    /**
     * Waits for the completion of an install process.
     */
    void waitForInstallProcess(Process p) throws IOException, TimeoutException, InterruptedException;

    /**
     * Applies platform styling to a button and, where supported, its keyboard mnemonic; some
     * platforms skip the mnemonic.
     */
    void configureButton(AbstractButton b, int mnemonic);

    /**
     * The architecture may prefer to be more specific about the locale when choosing resources to use.
     */
    ResourceBundle getBundle(String baseName);

    /**
     * @return the Action required for performing a license-file-browse action.
     */
    Action createLicenseFileBrowseAction(InstWizardIntf wizard, JTextComponent licenseField);

    /**
     * Return the behavior to set when registering listeners enabling the select-all-on-focus behavior.
     */
    SelectAllOnFocusListener.SelectAllBehavior getSelectAllBehavior();
}
