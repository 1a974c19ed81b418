/*
 * Concrete focus shift that picks the component before the table in its focus cycle root's
 * traversal policy, so firing it moves focus backward out of the table.
 */
package com.mathworks.instwiz.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.JTable;

public final class FocusPreviousComponentAction
                extends FocusShiftAction {

    @Override
    protected Component getComponent( final FocusTraversalPolicy ftp,
                                      final Container focusCycleRoot,
                                      final JTable source ) {
        return ftp.getComponentBefore( focusCycleRoot, source );
    }

}
