/*
 * Shows a fixed popup menu when the action fires, anchored at the top-left corner (0, 0) of the
 * component that raised the event; events whose source is not a Component are ignored.
 */
package com.mathworks.instwiz.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

public class ContextMenuAction extends AbstractAction {

    private final JPopupMenu contextMenu;

    public ContextMenuAction( final JPopupMenu contextMenu ) {
        this.contextMenu = contextMenu;
    }

    @Override
    public void actionPerformed( final ActionEvent actionEvent ) {
        Object o = actionEvent.getSource();
        if ( o instanceof Component ) {
            Component c = (Component)o;
            contextMenu.show( c, 0, 0 );
        }
    }

}
