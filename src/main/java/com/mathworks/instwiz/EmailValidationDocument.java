package com.mathworks.instwiz;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Email validation document for a JTextComponent. It dynamically modifies
 * the enabled state of the 'Next' button, or notifies a listener, based on
 * the validity of the text as an e-mail address.
 */
public class EmailValidationDocument extends FixedLengthDocument {

    /**
     * Only one of fPanel and fListener is set, depending on which constructor was used.
     */
    private WIPanel     fPanel     = null;
    private JTextComponent fTextField = null;
    private ChangeListener fListener = null;
    private boolean emailValid = false;

    /**
     * Constructor. The 'Next' button of the panel is enabled only while the
     * text is a valid e-mail address.
     *
     * @param panel The <code>WIPanel</code>.
     * @param textField The <code>JTextComponent</code>
     */
    public EmailValidationDocument(final WIPanel         panel,
                                   final JTextComponent textField) {
        // Input is capped at 70 characters by FixedLengthDocument.
        super(70);
        this.fPanel = panel;
        this.fTextField = textField;
        // Validating at once disables the panel's Next button while the field is still empty. The
        // listener constructor does not do this, so its listener hears nothing until the first
        // edit.
        validateEmail();
    }

    /**
     * Constructor. This constructor notifies the given ChangeListener
     * whenever the text changes.
     *
     * @param listener The <code>ChangeListener</code> to notify.
     * @param textField The <code>JTextComponent</code>
     */
    public EmailValidationDocument(final ChangeListener listener,
                                   final JTextComponent textField) {
        super(70);
        this.fListener = listener;
        this.fTextField = textField;
    }

    /* (non-Javadoc)
     * @see javax.swing.text.PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
     */
    public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException {
        // Validation runs after the superclass insert, so it sees any truncation done to meet the
        // length limit.
        super.insertString(offs, str, a);
        validateEmail();
    }

    /* (non-Javadoc)
     * @see javax.swing.text.AbstractDocument#remove(int, int)
     */
    public void remove(int offs, int len) throws BadLocationException {
        super.remove(offs, len);
        validateEmail();
    }
    
    public boolean getEmailValid() {
        return emailValid;
    }
    
    /**
     * Validates the text and updates the panel's 'Next' button or notifies
     * the listener.
     */
    private void validateEmail() {
        // The whole text of the field is read, not just this document, so the field must already
        // use this document when edits arrive.
        this.emailValid = EmailValidator.validate(fTextField.getText());
        if (fPanel != null) {
            fPanel.getNextButton().setEnabled(emailValid);

        } else if (fListener != null) {
            final ChangeEvent event = new ChangeEvent(this);
            fListener.stateChanged(event);
        }
    }

}
