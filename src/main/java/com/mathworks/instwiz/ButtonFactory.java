package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.ComponentName;

import javax.swing.Action;
import javax.swing.JButton;

/**
* This interface is implemented by classes for creating buttons to add to
* {@link WIPanel} objects.
*/
public interface ButtonFactory
{
    /**
    * Create a button.
    *
    * @param buttonProperties Text, mnemonic, etc, for the button.
    * @param action The action for the button.
    * @param key The <code>ComponentName</code> to use for accessibility properties.
    * @return The newly created button.
    */
    public JButton createButton(ButtonProperties buttonProperties, Action action, ComponentName key);

    /**
     * Create a button that cancels the install.
     *
     * @param key The <code>ComponentName</code> to use for accessibility properties.
     * @return A button which quits the installation.
     */
    public JButton createCancelButton(ComponentName key);
    
    /**
     * Return the application object that is the owner of the Wizard.
     * 
     * @return the InstWizardIntf
     */
    public InstWizardIntf getApp();
}
