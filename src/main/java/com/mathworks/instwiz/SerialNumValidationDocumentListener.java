/*
 * Document listener that rechecks a text component's contents on every insert, removal or
 * attribute change and then tells a ChangeListener. The text counts as valid only when, after
 * removing every character other than letters, digits and underscore, exactly twenty digits
 * remain; getSerialNumValid reports the latest result.
 */
package com.mathworks.instwiz;

import java.util.regex.Pattern;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class SerialNumValidationDocumentListener implements DocumentListener {
    
    private boolean serialNumValid = false;
    private JTextComponent fTextField;
    private ChangeListener fListener = null;

    public SerialNumValidationDocumentListener( final ChangeListener changeListener, final JTextComponent textField ) {
        fListener = changeListener;
        fTextField = textField;
    }
    
    public void insertUpdate( DocumentEvent e ) {
        validateSerialNum();
        
    }
    
    public void removeUpdate( DocumentEvent e ) {
        validateSerialNum();
    }
    
    public void changedUpdate( DocumentEvent e ) {
        validateSerialNum();
    }
    
    public boolean getSerialNumValid() {
        return serialNumValid;
    }
    
    private void validateSerialNum() {
        String str = fTextField.getText();
        // Reset first so null, empty or failing text leaves the flag false.
        serialNumValid = false;
        
        if ( ( str != null ) && ( ! str.equals( "" ) ) )
        {
            // Example: "1234-5678 9012-3456-7890" becomes twenty digits and passes; letters and
            // underscores are kept and make the match fail.
            str = str.replaceAll( "[^\\w]" , "" );
            
            // Serial numbers must be 20 digits
            final Pattern pattern = Pattern.compile( "^\\d{20}$" );
            if ( pattern.matcher( str ).matches() )
                serialNumValid = true;
        }
        // The listener is notified after every check, whether the result changed or not, including
        // for empty text.
        final ChangeEvent ce = new ChangeEvent(this);
        fListener.stateChanged( ce );
    }
}
