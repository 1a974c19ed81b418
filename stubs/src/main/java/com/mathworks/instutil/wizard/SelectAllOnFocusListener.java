// Stand-in for the maker's instutil library (not available here): selects a text component's whole
// text when it gains focus.
package com.mathworks.instutil.wizard;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class SelectAllOnFocusListener extends FocusAdapter {

    public enum SelectAllBehavior {
        /** Only when focus came by keyboard traversal. */
        KEYBOARD,
        /** On every gain of focus, by mouse too. */
        ALWAYS
    }

    private final SelectAllBehavior behavior;

    public SelectAllOnFocusListener(SelectAllBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (behavior == SelectAllBehavior.ALWAYS || e.getCause().name().startsWith("TRAVERSAL")) {
            final JTextComponent text = (JTextComponent) e.getComponent();
            // Later, so the click that brought focus does not move the caret over the selection.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    text.selectAll();
                }
            });
        }
    }
}
