/*
 * Concrete focus shift that picks the component after the table in its focus cycle root's
 * traversal policy, so firing it moves focus forward out of the table.
 */
package com.mathworks.instwiz.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.JTable;

public final class FocusNextComponentAction
                extends FocusShiftAction {

    @Override
    protected Component getComponent( final FocusTraversalPolicy ftp,
                                      final Container focusCycleRoot,
                                      final JTable table ) {
        return ftp.getComponentAfter( focusCycleRoot, table );
    }

}
