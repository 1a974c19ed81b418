// Stand-in for the maker's instutil library (not available here): gives text components the
// wizard's shared behaviour.
package com.mathworks.instutil.wizard;

import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public interface TextComponentConfigurator {
    /** Hooks the context menu to the mouse and to the context-menu key. */
    void configureTextComponent(JTextComponent component, MouseListener listener, JPopupMenu contextMenu);

    void setupSelectAllOnFocusListener(JTextComponent component);

    /** A file dropped on the component puts its path in dropTarget. */
    void enableDragAndDrop(JComponent component, JTextComponent dropTarget);
}
