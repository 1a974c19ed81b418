/*
 * Tests the wizard's focus traversal policies and two focus-related helpers, the context menu
 * action and the text area focus listener. Through shown, components are placed in a null-layout
 * panel of a visible frame on the event thread, and the frame is disposed after each test.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mathworks.instwiz.actions.ContextMenuAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Focus traversal and key actions. */
public class FocusTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own frame.
     */
    private final JFrame frame = new JFrame();

    @After
    public void tearDown() {
        frame.dispose();
    }

    /** Shows the components in a null-layout panel, at the given bounds, then runs the check. */
    private <T> T shown(final Component[] components, final int[][] bounds, final Callable<T> check) throws Exception {
        return TestWizard.onEdt(() -> {
            JPanel panel = new JPanel(null);
            panel.setPreferredSize(new Dimension(200, 200));
            for (int i = 0; i < components.length; i++) {
                components[i].setBounds(bounds[i][0], bounds[i][1], bounds[i][2], bounds[i][3]);
                panel.add(components[i]);
            }
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            return check.call();
        });
    }

    @Test
    public void wizardPolicyFollowsTheOrderOfAddingWrapsAndSkipsDisabledComponents() throws Exception {
        final JTextField a = new JTextField();
        final JTextField b = new JTextField();
        final JTextField c = new JTextField();
        final WIFocusTraversalPolicy policy = new WIFocusTraversalPolicy();
        // The policy order is c, a, b, unlike the layout order. With b disabled, a comes after c;
        // after a, the cycle skips b and wraps to c; and before c, it wraps past b back to a.
        policy.addComponents(new Component[]{c, a, b});
        b.setEnabled(false);
        shown(new Component[]{a, b, c}, new int[][]{{0, 0, 50, 20}, {0, 30, 50, 20}, {0, 60, 50, 20}}, () -> {
            assertSame(a, policy.getComponentAfter(frame, c));
            assertSame(c, policy.getComponentAfter(frame, a));
            assertSame(a, policy.getComponentBefore(frame, c));
            assertSame(c, policy.getFirstComponent(frame));

            // Adding c again moves it to the end, giving a, b, c, so a is first and c last.
            policy.addComponent(c);
            assertSame(a, policy.getFirstComponent(frame));
            assertSame(c, policy.getLastComponent(frame));
            a.setEnabled(false);
            assertSame("with the others disabled the cycle comes back", c, policy.getComponentAfter(frame, c));
            return null;
        });
    }

    @Test
    public void layoutPolicySkipsZeroSizeComponentsLabelsAndPanesWithoutLinks() throws Exception {
        TestWizard wizard = new TestWizard();
        try {
            final JTextField first = new JTextField();
            final JTextField zeroSize = new JTextField();
            // The zero-size field, the label and the pane without a link are expected to be
            // skipped, so the component after first is the linked pane.
            final WILabel label = new WILabel(new JPopupMenu(), null);
            final WIEditorPane plain = new WIEditorPane(wizard, "plain", new JPopupMenu(), null, false);
            final WIEditorPane linked = new WIEditorPane(wizard, "<a href=\"x\">link</a>");
            Component after = shown(new Component[]{first, zeroSize, label, plain, linked},
                    new int[][]{{0, 0, 50, 20}, {0, 30, 0, 0}, {0, 40, 50, 20}, {0, 70, 50, 20}, {0, 100, 50, 20}}, () -> {
                        JPanel panel = (JPanel) first.getParent();
                        panel.setFocusCycleRoot(true);
                        panel.setFocusTraversalPolicy(new WILayoutFocusTraversalPolicy());
                        return panel.getFocusTraversalPolicy().getComponentAfter(panel, first);
                    });
            assertSame(linked, after);
        } finally {
            wizard.close();
        }
    }

    @Test
    public void contextMenuActionShowsTheMenuOnItsSourceComponent() throws Exception {
        final JTextField field = new JTextField();
        final JPopupMenu menu = new JPopupMenu();
        menu.add("Copy");
        shown(new Component[]{field}, new int[][]{{0, 0, 50, 20}}, () -> {
            // An event whose source is not a component leaves the menu hidden; a component source
            // shows it, with that component as invoker.
            new ContextMenuAction(menu).actionPerformed(new ActionEvent("not a component", 0, null));
            assertFalse(menu.isVisible());
            new ContextMenuAction(menu).actionPerformed(new ActionEvent(field, 0, null));
            assertTrue(menu.isVisible());
            assertSame(field, menu.getInvoker());
            menu.setVisible(false);
            return null;
        });
    }

    @Test
    public void textAreaFocusListenerShowsTheCaretOfAReadOnlyArea() throws Exception {
        final JTextArea area = new JTextArea("terms");
        area.setEditable(false);
        shown(new Component[]{area}, new int[][]{{0, 0, 50, 20}}, () -> {
            // The caret is hidden first so that its being visible afterwards can come only from
            // the listener; the null event shows the listener does not read it.
            area.getCaret().setVisible(false);
            new TextAreaFocusListener(area).focusGained(null);
            assertTrue(area.getCaret().isVisible());
            return null;
        });
    }
}
