package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

/**
 * Implements OptionPaneHandler, for use by default
 */
public class OptionPaneHandlerImpl implements OptionPaneHandler {
    private InstWizardIntf instwiz;
    
    public OptionPaneHandlerImpl( final InstWizardIntf wizard ) {
        instwiz = wizard;
    }
    
    /**
     * Shows the message through WIOptionPane with the given message type and button set.
     * 
     * @return The button that was pressed. 
     */
    @Override
    public int show( final String message, final String title, final int messageType, final int buttonSet ) {
        return WIOptionPane.show( instwiz, message, title, messageType, buttonSet );
    }
    
    /**
     * @return The resource bundle to pull strings from.
     */
    @Override
    public InstUtilResourceBundle getResources() {
        return instwiz.getResources();
    }
}
