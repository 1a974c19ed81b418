// Stand-in for the maker's instutil library (not available here): Cut, Copy, Paste and Select All
// on the text component the menu was shown on.
package com.mathworks.instutil.wizard;

import com.mathworks.instutil.InstutilResourceKeys;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class ContextMenu extends JPopupMenu {
    private static final int CUT = 0;
    private static final int COPY = 1;
    private static final int PASTE = 2;
    private static final int SELECT_ALL = 3;

    public ContextMenu() {
        add(new TextAction(InstutilResourceKeys.CONTEXT_CUT, CUT));
        add(new TextAction(InstutilResourceKeys.CONTEXT_COPY, COPY));
        add(new TextAction(InstutilResourceKeys.CONTEXT_PASTE, PASTE));
        add(new TextAction(InstutilResourceKeys.CONTEXT_SELECT_ALL, SELECT_ALL));
    }

    private final class TextAction extends AbstractAction {
        private final int command;

        TextAction(InstutilResourceKeys name, int command) {
            super(name.getString());
            this.command = command;
        }

        public void actionPerformed(ActionEvent e) {
            if (!(getInvoker() instanceof JTextComponent)) {
                return;
            }
            JTextComponent text = (JTextComponent) getInvoker();
            switch (command) {
                case CUT:
                    text.cut();
                    break;
                case COPY:
                    text.copy();
                    break;
                case PASTE:
                    text.paste();
                    break;
                default:
                    text.requestFocusInWindow();
                    text.selectAll();
            }
        }
    }
}
