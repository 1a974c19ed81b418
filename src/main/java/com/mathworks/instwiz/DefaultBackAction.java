/*
 * Swing action that, when fired, sends the wizard panel it was built with one step back.
 */
package com.mathworks.instwiz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DefaultBackAction extends AbstractAction {
    private final WIPanel fPanel;

    public DefaultBackAction(final WIPanel panel)
    {
        fPanel = panel;
    }

    public void actionPerformed(ActionEvent ae)
    {
        fPanel.back();
    }
}
