package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;

import javax.swing.text.PlainDocument;

import org.junit.Test;

public class ValidationTest {

    @Test
    public void fixedLengthDocumentInsertsWhatFitsAtTheCaret() throws Exception {
        PlainDocument document = new FixedLengthDocument(70);
        document.insertString(0, "a".repeat(68), null);

        document.insertString(2, "12345", null);

        assertEquals(70, document.getLength());
        assertEquals("aa12" + "a".repeat(66), document.getText(0, 70));
    }
}
