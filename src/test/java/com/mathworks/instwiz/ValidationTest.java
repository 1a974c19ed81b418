/*
 * Checks the e-mail and serial-number validators on their own and as they drive Swing text fields,
 * along with the fixed-length document that caps input. Validity is reported either by enabling a
 * page's Next button or by ChangeEvents sent to a listener. Each test reads the outcome right
 * after changing the text.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.text.PlainDocument;

import org.junit.Test;

/** Input validation. */
public class ValidationTest {

    @Test
    public void emailValidatorWantsAnAddressWithADottedDomain() {
        assertTrue(EmailValidator.validate("ann@example.com"));
        // A quoted display name containing a comma, followed by an address in angle brackets, is
        // accepted too.
        assertTrue(EmailValidator.validate("\"Ann, Lee\" <ann@mail.example.org>"));
        // The remaining cases fail: a domain without a dot, no @, a doubled @, and empty text.
        assertFalse(EmailValidator.validate("ann@example"));
        assertFalse(EmailValidator.validate("ann.example.com"));
        assertFalse(EmailValidator.validate("ann@@example.com"));
        assertFalse(EmailValidator.validate(""));
    }

    @Test
    public void emailDocumentEnablesNextOnlyWhileTheAddressIsValid() throws Exception {
        TestWizard wizard = new TestWizard();
        try {
            TestWizard.Page page = new TestWizard.Page(wizard, "E-mail");
            JTextField field = new JTextField();
            field.setDocument(new EmailValidationDocument(page, field));
            // An empty field starts invalid, so Next is disabled before any typing.
            assertFalse(page.next.isEnabled());

            field.setText("ann@example.com");
            assertTrue(page.next.isEnabled());
            field.getDocument().remove(3, 1);
            assertFalse(page.next.isEnabled());

            field.setText("a".repeat(80));
            // The document holds at most 70 characters, so 80 typed characters give 70.
            assertEquals(70, field.getText().length());
        } finally {
            wizard.close();
        }
    }

    @Test
    public void emailDocumentTellsItsListener() {
        List<ChangeEvent> events = new ArrayList<ChangeEvent>();
        JTextField field = new JTextField();
        // A bare listener stands in for the page here; each validity change arrives as a
        // ChangeEvent.
        EmailValidationDocument document = new EmailValidationDocument(events::add, field);
        field.setDocument(document);

        field.setText("ann@example.com");

        // A single setText is expected to produce exactly one event.
        assertEquals(1, events.size());
        assertTrue(document.getEmailValid());
    }

    @Test
    public void serialNumberNeedsTwentyDigitsWithSeparatorsIgnored() {
        List<ChangeEvent> events = new ArrayList<ChangeEvent>();
        JTextField field = new JTextField();
        SerialNumValidationDocumentListener listener = new SerialNumValidationDocumentListener(events::add, field);
        // The serial listener is attached to the field's own document rather than replacing it.
        field.getDocument().addDocumentListener(listener);

        // Dashes and spaces are ignored, leaving exactly twenty digits.
        field.setText("1234-5678-9012 3456-7890");
        assertTrue(listener.getSerialNumValid());
        // A letter in place of a digit makes the number invalid.
        field.setText("1234-5678-9012-3456-789X");
        assertFalse(listener.getSerialNumValid());
        // Twenty-one digits are one too many.
        field.setText("1234-5678-9012-3456-78901");
        assertFalse(listener.getSerialNumValid());
        field.setText("");
        assertFalse(listener.getSerialNumValid());
        // At least one event per text is expected. Replacing text can fire both a removal and an
        // insertion, so more events are allowed.
        assertTrue(events.size() >= 4);
    }

    @Test
    public void fixedLengthDocumentInsertsWhatFitsAtTheCaret() throws Exception {
        PlainDocument document = new FixedLengthDocument(70);
        document.insertString(0, "a".repeat(68), null);

        // Only two of the five characters fit under the 70-character cap (68 + 2). So 12 goes in
        // at offset 2, and 345 is dropped.
        document.insertString(2, "12345", null);

        assertEquals(70, document.getLength());
        assertEquals("aa12" + "a".repeat(66), document.getText(0, 70));
    }
}
