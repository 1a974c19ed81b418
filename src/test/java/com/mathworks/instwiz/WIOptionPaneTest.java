/*
 * Drives WIOptionPane dialogs as a user would. Before each blocking show, a TestWizard watcher
 * thread is armed; it finds the named button once the dialog shows and clicks it, and the test
 * then compares the returned code. Interactive wizards wait for a press, while non-interactive
 * ones close their dialogs with the default option. Every test must assign wizard, because
 * tearDown closes it.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Message dialogs. */
public class WIOptionPaneTest {
    private TestWizard wizard;

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    @Test
    public void eachOptionSetReturnsThePressedButtonsCodeWithButtonsOfOneWidth() throws Exception {
        wizard = new TestWizard(true, true);
        // Each row holds the option set to show, the name of the button to press, and the code
        // show must return.
        Object[][] cases = {
            {JOptionPane.DEFAULT_OPTION, "OK_BUTTON", JOptionPane.OK_OPTION},
            {JOptionPane.YES_NO_OPTION, "NO_BUTTON", JOptionPane.NO_OPTION},
            {JOptionPane.YES_NO_CANCEL_OPTION, "CANCEL_BUTTON", JOptionPane.CANCEL_OPTION},
            {JOptionPane.OK_CANCEL_OPTION, "OK_BUTTON", JOptionPane.OK_OPTION},
            {WIOptionPane.YES_TO_ALL_OPTION, "YES_TO_ALL_BUTTON", WIOptionPane.YES_TO_ALL_OPTION},
            {WIOptionPane.YES_TO_ALL_NO_TO_ALL_OPTION, "NO_TO_ALL_BUTTON", WIOptionPane.NO_TO_ALL_OPTION},
            {WIOptionPane.RETRY_IGNORE_CANCEL_OPTION, "IGNORE_BUTTON", WIOptionPane.IGNORE_OPTION},
            {WIOptionPane.RETRY_SKIP_OPTION, "SKIP_BUTTON", WIOptionPane.SKIP_OPTION},
            {WIOptionPane.RESUME_RESTART_SKIP_CANCEL_OPTION, "RESTART_BUTTON", WIOptionPane.RESTART_OPTION},
            {WIOptionPane.OK_SKIP_OPTION, "SKIP_BUTTON", WIOptionPane.SKIP_OPTION},
        };
        for (Object[] c : cases) {
            // The watcher is armed before show, because show blocks until a button is pressed.
            Future<Window> dialog = TestWizard.pressWhenShown((String) c[1]);
            int pressed = WIOptionPane.show(wizard, "Message " + c[0], "Question", JOptionPane.QUESTION_MESSAGE, (Integer) c[0]);
            assertEquals("option set " + c[0], c[2], pressed);

            Set<Integer> widths = new HashSet<Integer>();
            TestWizard.find(dialog.get(), b -> b instanceof AbstractButton && widths.add(b.getPreferredSize().width));
            assertEquals("option set " + c[0], 1, widths.size());
        }
        // The message text itself is written to the wizard's log.
        assertTrue(wizard.log().contains("Message " + WIOptionPane.OK_SKIP_OPTION));
    }

    @Test
    public void showPanelShowsTextOrAComponent() throws Exception {
        wizard = new TestWizard(true, true);
        TestWizard.pressWhenShown("CANCEL_BUTTON");
        // A component is placed in the dialog as given.
        assertEquals(JOptionPane.CANCEL_OPTION,
                     wizard.showPanel(new JLabel("Pick one"), "Pick", JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION));

        TestWizard.pressWhenShown("YES_BUTTON");
        // The text form also takes a default option as its last argument.
        assertEquals(JOptionPane.YES_OPTION,
                     wizard.showPanel("Go on?", "Go", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, JOptionPane.YES_OPTION));
    }

    @Test
    public void closingTheDialogGivesClosedOption() throws Exception {
        wizard = new TestWizard(true, true);
        TestWizard.whenShown(c -> "OK_BUTTON".equals(c.getName()), c -> {
            Window window = SwingUtilities.getWindowAncestor(c);
            // Closing through the window, rather than a button, yields CLOSED_OPTION.
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        });
        assertEquals(JOptionPane.CLOSED_OPTION, WIOptionPane.show(wizard, "Closed", "Close", JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION));
    }

    @Test
    public void unattendedDialogsCloseThemselvesWithTheirDefaultOption() throws Exception {
        wizard = new TestWizard();
        // Nothing presses a button here, so the dialog ends with the default NO_OPTION passed in.
        assertEquals(JOptionPane.NO_OPTION, WIOptionPane.show(wizard, "Replace?", "Replace",
                JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.NO_OPTION));

        wizard.setVisibleFlag(false);
        // With the visible flag off, the four-button set still ends with the default
        // CANCEL_OPTION.
        assertEquals(JOptionPane.CANCEL_OPTION, WIOptionPane.show(wizard, "Replace?", "Replace",
                JOptionPane.QUESTION_MESSAGE, WIOptionPane.RESUME_RESTART_SKIP_CANCEL_OPTION, JOptionPane.CANCEL_OPTION));
    }

    @Test
    public void optionPaneHandlerShowsTheGivenButtonSet() throws Exception {
        wizard = new TestWizard();
        wizard.setVisibleFlag(false);

        int pressed = new OptionPaneHandlerImpl(wizard).show("Copy failed", "Copy", JOptionPane.ERROR_MESSAGE,
                                                             WIOptionPane.RETRY_IGNORE_CANCEL_OPTION);

        // With no default given, this set is expected to return RETRY_OPTION.
        assertEquals(WIOptionPane.RETRY_OPTION, pressed);
    }
}
