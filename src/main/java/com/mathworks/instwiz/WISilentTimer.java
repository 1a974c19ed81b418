/*
 * Starts itself when constructed and fires the silent listener once, after the application's
 * timeout.
 */
package com.mathworks.instwiz;

import javax.swing.Timer;

class WISilentTimer extends Timer {
    
    WISilentTimer(final InstWizardIntf theInstance){
        super(theInstance.getTimeout(), new WISilentListener(theInstance));
        setRepeats(false);
        start();
    }
}
