/*
 * Action with an empty handler, so firing it has no effect.
 */
package com.mathworks.instwiz.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DoNothingAction extends AbstractAction {

    public void actionPerformed( ActionEvent event ) {
        // Do nothing
    }

}
