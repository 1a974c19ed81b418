/*
 * Button built from an Action whose text is then replaced, configured with a mnemonic through
 * getArchGui(), and given an accessible name.
 */
package com.mathworks.instwiz;

import javax.swing.Action;
import javax.swing.JButton;

class WIButton extends JButton {
    
    WIButton( final InstWizardIntf wizard, final String text, final int mnemonicKey,
              final String accessibleEnglishName, final Action action ) {
        super( action );
        // Set after super(action), so this text wins over any name the action supplies.
        setText( text );
        wizard.getArchGui().configureButton( this, mnemonicKey );
        getAccessibleContext().setAccessibleName( accessibleEnglishName );
    }
}
