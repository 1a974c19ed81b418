/*
 * Subclasses the basic option-pane UI so that the button area, the message area and the message
 * area's children are all non-opaque. This lets the background painted by the option pane show
 * through behind the message and buttons.
 */
package com.mathworks.instwiz;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/** The WI UI for OptionPanes that makes things opaque. */
public class WIOptionPaneUI extends BasicOptionPaneUI {
    @Override
    protected Container createButtonArea() {
        Container c = super.createButtonArea();
        if(c instanceof JComponent) {
            ((JComponent)c).setOpaque(false);
        }
        return c;
    }

    @Override
    protected Container createMessageArea() {
        Container c = super.createMessageArea();
        WIUtilities.setChildrenOpaque(c, false);
        if(c instanceof JComponent) {
            ((JComponent)c).setOpaque(false);
        }
        return c;
    }
}
