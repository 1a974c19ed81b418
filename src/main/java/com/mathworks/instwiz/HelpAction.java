/*
 * Base for help actions: firing asks the subclass for a URL and opens it through a BrowserControl
 * built for the wizard application.
 */
package com.mathworks.instwiz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class HelpAction extends AbstractAction
{
    private BrowserControl bc;

    public HelpAction(InstWizardIntf app)
    {
        bc = new BrowserControl(app);
    }

    public void actionPerformed(ActionEvent ae)
    {
        bc.displayURL(this.getURL());
    }

    public abstract String getURL();
}
