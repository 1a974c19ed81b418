package com.mathworks.instwiz;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This document limits its length. If an insert would exceed the
 * defined limit, only what fits is inserted and it beeps.
 */
public class FixedLengthDocument extends PlainDocument
{
    private int MAX_LENGTH;

    public FixedLengthDocument(int max)
    {
        super();
        MAX_LENGTH = max;
    }

    /* (non-Javadoc)
     * @see javax.swing.text.PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
     */
    public void insertString(int offs, String str, AttributeSet a) throws
        BadLocationException
    {
        int currentLength = this.getLength();
        // When the text overflows, only what fits is inserted at offs. With limit 70, length 68
        // and a 5-character insert, the first 2 characters are inserted.
        if ( (currentLength+str.length()) > MAX_LENGTH){
            // if current length plus requested string will be too big the only insert what will fit and beep
            super.insertString(offs, str.substring(0, MAX_LENGTH - currentLength), a);
            Toolkit.getDefaultToolkit().beep();
        } else { // there's room so just insert it
            super.insertString(offs, str, a);
        }
    }
}
