/*
 * Focus listener that makes a text component's caret visible each time it gains focus; losing
 * focus leaves the caret as it is.
 */
package com.mathworks.instwiz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

public class TextAreaFocusListener extends FocusAdapter {

    private final JTextComponent textArea;

    public TextAreaFocusListener( final JTextComponent textArea ) {
        this.textArea = textArea;
    }

    public void focusGained( FocusEvent e ) {
            textArea.getCaret().setVisible(true);
    }
}
