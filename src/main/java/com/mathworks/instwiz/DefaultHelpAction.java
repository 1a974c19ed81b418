/*
 * Help action whose URL is fixed at construction and returned unchanged by getURL.
 */
package com.mathworks.instwiz;

public class DefaultHelpAction extends HelpAction {

    private String url;

    public DefaultHelpAction(InstWizardIntf app, String url)
    {
        super(app);
        this.url = url;
    }

    public String getURL()
    {
        return url;
    }
}
