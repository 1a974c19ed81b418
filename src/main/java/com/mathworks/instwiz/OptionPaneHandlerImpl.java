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
     * Shows the message through WIOptionPane; the message type and button set
     * arguments are ignored and fixed values are always used.
     * 
     * @return The button that was pressed. 
     */
    @Override
    public int show( final String message, final String title, final int messageType, final int buttonSet ) {
        // The messageType and buttonSet arguments are ignored; the fixed values 3 and 0 are always
        // passed.
        return WIOptionPane.show( instwiz, message, title, 3, 0 );
    }
    
    /**
     * @return The resource bundle to pull strings from.
     */
    @Override
    public InstUtilResourceBundle getResources() {
        return instwiz.getResources();
    }
}
