/*
 * Base for actions that move focus away from a table. actionPerformed finds the table's focus
 * cycle root and that root's traversal policy, then asks the subclass's getComponent for a target.
 * Focus is requested on the target unless it is null.
 */
package com.mathworks.instwiz.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

public abstract class FocusShiftAction extends AbstractAction {

    @Override
    public void actionPerformed( final ActionEvent actionEvent ) {
        // The event source must be a JTable; the cast fails for any other source.
        JTable table = (JTable)actionEvent.getSource();
        Container focusCycleRoot = table.getFocusCycleRootAncestor();
        FocusTraversalPolicy ftp = focusCycleRoot.getFocusTraversalPolicy();
        Component target = getComponent( ftp, focusCycleRoot, table );
        if ( target != null ) {
            target.requestFocus();
        }
    }

    /**
     * Return the component that should receive the focus, or null for none.
     */
    protected abstract Component getComponent( final FocusTraversalPolicy ftp,
                                               final Container focusCycleRoot,
                                               final JTable source );

}
