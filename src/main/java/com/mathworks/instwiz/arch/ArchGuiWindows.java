/*
 * Windows variant that reads high contrast from the machine, treating a null machine as not high
 * contrast. It loads bundles for the JVM default locale and uses the ALWAYS select-all behavior
 * instead of the base KEYBOARD one.
 */
package com.mathworks.instwiz.arch;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.wizard.SelectAllOnFocusListener;
import com.mathworks.instwiz.InstWizardIntf;

import java.util.ResourceBundle;

/**
 * An ArchGui suitable for Windows.
 */
public class ArchGuiWindows extends ArchGuiBase
{
    @Override
    public boolean isHighContrast(final InstWizardIntf wizard, final Machine machine)
    {
        return machine != null && machine.isHighContrast();
    }

    @Override
    public ResourceBundle getBundle(String baseName)
    {
        return ResourceBundle.getBundle(baseName);
    }

    @Override
    public SelectAllOnFocusListener.SelectAllBehavior getSelectAllBehavior()
    {
        return SelectAllOnFocusListener.SelectAllBehavior.ALWAYS;
    }
}
