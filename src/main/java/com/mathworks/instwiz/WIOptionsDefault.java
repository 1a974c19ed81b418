/*
 * Collects option buttons in the order they are added and tracks which one is the default.
 * Subclasses call add from their constructors, and WIOptionPane later reads getOptions and
 * getDefaultOption.
 */
package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.WIComponentName;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

public class WIOptionsDefault implements WIOptions {
    private final List<AbstractButton> fButtons = new ArrayList<AbstractButton>();
    private AbstractButton fDefault;

    @Override
    public final AbstractButton getDefaultOption() {
        return fDefault;
    }

    /**
     * Returns a new array on each call. The array holds the same button objects as the list.
     */
    public final AbstractButton [] getOptions() {
        AbstractButton[] arr = new AbstractButton[fButtons.size()];
        for (int i = 0; i < arr.length; ++i) {
           arr[i] = fButtons.get(i);
        }
        return arr;
    }

    /**
     * The first button added is the default until another button is added with defaultOption true.
     * If several are flagged, the last one wins.
     */
    protected final void add(AbstractButton button, boolean defaultOption) {
        fButtons.add(button);
        if (defaultOption || fButtons.size() == 1) {
            fDefault = button;
        }
    }

    /**
     * Appends Cancel, which returns CANCEL_OPTION (2), and makes it the default only when that
     * code is passed. Subclasses may override it.
     */
    protected void addCancelButton(JOptionPane pane, ButtonFactory factory, int defaultOption) {
        add(factory.createButton(WIButtonProperties.CANCEL, new OptionPaneAction(pane, JOptionPane.CANCEL_OPTION), WIComponentName.CANCEL_BUTTON),
                defaultOption == JOptionPane.CANCEL_OPTION);
    }

    private static final class OptionPaneAction extends AbstractAction {
        private final JOptionPane fPane;
        private final int         fValue;

        public OptionPaneAction(JOptionPane pane, int value) {
            fPane  = pane;
            fValue = value;
        }

        @Override
        public final void actionPerformed(ActionEvent event) {
            fPane.setValue(fValue);
        }

    }

}
