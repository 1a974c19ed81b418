package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

/**
 * An interface for displaying a Message dialog of some type.
 */
public interface OptionPaneHandler {
    /**
     * This is pretty close to JOptionPane.showMessageDialog.
     * 
     * @param message     The message
     * @param title       The dialog title
     * @param messageType See constants in JOptionPane
     * @param buttonSet   See constants in JOptionPane
     * 
     * @return The button that was pressed. 
     */
    public int show( String message, String title, int messageType, int buttonSet );
    
    /**
     * @return The resource bundle to pull strings from.
     */
    public InstUtilResourceBundle getResources();
}
