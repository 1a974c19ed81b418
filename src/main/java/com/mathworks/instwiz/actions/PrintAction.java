/*
 * Prints one component, fixed at construction, through a DefaultPrinter that reports errors to the
 * wizard's exception handler. Firing the action and calling print() do the same thing, and
 * printed() returns the printer's own printed flag.
 */
package com.mathworks.instwiz.actions;

import com.mathworks.instutil.wizard.DefaultPrinter;
import com.mathworks.instutil.wizard.Printer;
import com.mathworks.instwiz.InstWizardIntf;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PrintAction extends AbstractAction {
    private final Printer printer;
    private final Component component;

    public PrintAction(final InstWizardIntf wizard, final Component toPrint)
    {
        component = toPrint;
        printer = new DefaultPrinter(wizard.getExceptionHandler());
    }

    public void actionPerformed(final ActionEvent evt)
    {
        print();
    }

    public void print()
    {
            printer.print(component);
    }

    public boolean printed()
    {
        return printer.isPrinted();
    }
}
