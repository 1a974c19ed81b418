/*
 * Exercises the wizard's component factory and text components: label wrapping and accessible
 * names, HTML editor panes with their key bindings, and text and port fields. It also covers the
 * field-and-button widget, the multiline radio button, the input panel and printing. Each test
 * gets a fresh TestWizard in setUp, uses its factory, and closes it in tearDown.
 */
package com.mathworks.instwiz;

import static com.mathworks.instwiz.TestWizard.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.mathworks.instwiz.actions.PrintAction;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Text components and printing. */
public class ComponentsTest {
    private TestWizard wizard;
    private SwingComponentFactory factory;

    @Before
    public void setUp() throws Exception {
        wizard = new TestWizard();
        factory = wizard.getSwingComponentFactory();
    }

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    @Test
    public void labelsWrapOrNotAndTheNonAccessibleOneHasNoName() {
        // The <br> in the source text becomes a newline, both in the text and in the accessible
        // name, and the factory's context menu listener is attached.
        JTextArea label = (JTextArea) factory.createLabel("One<br>Two");
        assertEquals("One\nTwo", label.getText());
        assertTrue(label.getLineWrap());
        assertEquals("One\nTwo", label.getAccessibleContext().getAccessibleName());
        assertTrue(Arrays.asList(label.getMouseListeners()).contains(factory.getContextMenuListener()));

        assertFalse(((JTextArea) factory.createLabelNonWrapping("Plain")).getLineWrap());
        // The non-accessible variant is expected to have an empty accessible name.
        assertEquals("", factory.createLabelNonWrappingNonAccessible("Quiet").getAccessibleContext().getAccessibleName());
    }

    @Test
    public void editorPanesShowHtmlAndEnterPressesTheDefaultButton() throws Exception {
        final JEditorPane pane = factory.createWIEditorPane(wizard, "<b>Read</b> the <a href=\"PROXY\">settings</a>", name("TEXT"));
        assertEquals("TEXT", pane.getName());
        assertFalse(pane.isEditable());
        assertTrue(pane.getText().contains("<b>Read</b>"));
        assertTrue(pane.getActionMap().get(pane.getInputMap().get(
                KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK))) instanceof PrintAction);

        // A one-element array, so the action listener lambda can count clicks.
        final int[] clicks = new int[1];
        JFrame frame = new JFrame();
        try {
            TestWizard.onEdt(() -> {
                JButton ok = new JButton("OK");
                ok.addActionListener(e -> clicks[0]++);
                frame.add(pane);
                frame.add(ok, java.awt.BorderLayout.SOUTH);
                frame.getRootPane().setDefaultButton(ok);
                // Pressing Enter in the read-only pane is expected to click the root pane's
                // default button exactly once.
                pane.getActionMap().get(pane.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)))
                        .actionPerformed(null);
                return null;
            });
        } finally {
            frame.dispose();
        }
        assertEquals(1, clicks[0]);

        JEditorPane privacy = (JEditorPane) factory.createPrivacyPolicyLabel(wizard);
        // The privacy link is expected to carry test-client as its client query parameter.
        assertTrue(privacy.getText().contains("https://example.com/privacy?client=test-client"));
    }

    @Test
    public void fieldsAreNamedHoldTheirTextAndSelectAllOnKeyboardFocus() throws Exception {
        JTextComponent field = factory.createTextField(name("USER"), "ann");
        assertEquals("USER", field.getName());
        assertEquals("ann", field.getText());

        // A mouse-caused focus leaves nothing selected, while forward traversal selects the whole
        // text.
        focus(field, FocusEvent.Cause.MOUSE_EVENT);
        assertEquals(null, field.getSelectedText());
        focus(field, FocusEvent.Cause.TRAVERSAL_FORWARD);
        assertEquals("ann", field.getSelectedText());

        JTextComponent port = factory.createPortNumberField(name("PORT"), "");
        // 80a is refused for its letter and 123456 for its length; after each refusal the field is
        // empty, and 8080 is kept.
        port.setText("80a");
        assertEquals("", port.getText());
        port.setText("123456");
        assertEquals("", port.getText());
        port.setText("8080");
        assertEquals("8080", port.getText());

        JTextComponent password = factory.createPasswordField(WIComponentNameHolder.PASSWORD);
        assertEquals("PASSWORD", password.getName());
        assertTrue(Arrays.asList(password.getMouseListeners()).contains(factory.getContextMenuListener()));
    }

    /** An instwiz component name, which takes the password field factory's own overload. */
    private enum WIComponentNameHolder implements com.mathworks.instwiz.resources.ComponentName {
        PASSWORD
    }

    /**
     * Fakes a focus gain by calling each focus listener directly with an event of the given cause.
     * The empty onEdt task afterwards gives work the listeners queued on the event thread a chance
     * to run before the caller asserts.
     */
    private static void focus(JTextComponent field, FocusEvent.Cause cause) throws Exception {
        FocusEvent event = new FocusEvent(field, FocusEvent.FOCUS_GAINED, false, null, cause);
        for (FocusListener listener : field.getFocusListeners()) {
            listener.focusGained(event);
        }
        TestWizard.onEdt(() -> null);
    }

    @Test
    public void fieldAndButtonWidgetGivesTheFieldTheExtraWidth() {
        JTextField field = new JTextField(5);
        JButton button = new JButton("Browse");
        JComponent widget = factory.createFieldAndButtonWidget(field, button);
        widget.setSize(400, 40);
        widget.doLayout();
        // The widget is expected to give the button its preferred width, keep a 10-pixel gap and
        // leave the rest to the field. With a 70-pixel button, the field gets 400 - 10 - 70 = 320.
        assertEquals(400 - 10 - button.getPreferredSize().width, field.getWidth());
    }

    @Test
    public void multilineRadioButtonTogglesWithSpaceOnItsLabelWhileEnabled() {
        WIMultilineRadioButton radio = new WIMultilineRadioButton(wizard, "A long choice that wraps");
        // Child 1 of the radio widget is its wrapping label.
        Component label = radio.getComponent(1);
        pressSpace(label);
        assertTrue(radio.getRadioButton().isSelected());

        // Once disabled, Space on the label must leave the selection alone, and the inner radio
        // button must be disabled too.
        radio.setEnabled(false);
        pressSpace(label);
        assertTrue(radio.getRadioButton().isSelected());
        assertFalse(radio.getRadioButton().isEnabled());
    }

    private static void pressSpace(Component component) {
        // Delivered straight to the key listeners, so no focus or showing window is needed.
        KeyEvent space = new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ');
        for (KeyListener listener : component.getKeyListeners()) {
            listener.keyPressed(space);
        }
    }

    @Test
    public void inputPanelPutsTheFieldBesideTheLabel() {
        TestWizard.Page page = new TestWizard.Page(wizard, "Input");
        JTextField field = new JTextField();
        // The value accessors read and write the text field that setInputField installs.
        WIInputPanel input = new WIInputPanel(new JLabel("Name:"), null) {
            public String getValue() {
                return ((JTextField) getInputField()).getText();
            }

            public void setValue(String value) {
                ((JTextField) getInputField()).setText(value);
            }
        };
        input.setInputField(page, field);
        input.setValue("Ann");

        assertEquals(2, input.getComponentCount());
        assertEquals("Ann", input.getValue());
        // The field's left inset equals the page's spacing, which separates it from the label.
        assertEquals(page.getSpace(), ((java.awt.GridBagLayout) input.getLayout()).getConstraints(field).insets.left);
    }

    @Test
    public void printingWithoutAPrinterIsReportedAndNothingIsPrinted() throws Exception {
        // Runs only where no print service exists; elsewhere the test is skipped.
        assumeTrue("a printer is installed here", PrinterJob.getPrinterJob().getPrintService() == null);
        PrintableEditorPane pane = factory.createPrintableEditorPane(wizard, "<p>Terms</p>", name("TERMS"));
        PrintAction print = new PrintAction(wizard, pane);

        print.print();

        assertFalse(print.printed());
        assertTrue(wizard.log().contains("No printer is available"));
    }

    @Test
    public void editorPanePrintsItsPagesAndReportsFailures() throws Exception {
        PrintableEditorPane pane = factory.createPrintableEditorPane(wizard, "<p>Terms</p>", name("TERMS"));
        Graphics graphics = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).getGraphics();

        // Page 0 exists with real graphics. With null graphics, the exception is logged and the
        // page is reported as missing instead of being thrown.
        assertEquals(Printable.PAGE_EXISTS, (int) TestWizard.onEdt(() -> pane.print(graphics, new PageFormat(), 0)));
        assertEquals(Printable.NO_SUCH_PAGE, (int) TestWizard.onEdt(() -> pane.print(null, new PageFormat(), 0)));
        assertTrue(wizard.log().contains("NullPointerException"));
    }
}
