/*
 * Gives the proxy-authentication prompt its Swing parts: labels come from the wizard's component
 * factory and panels are transparent GridBagLayout panels. The prompt is shown as a plain
 * OK/Cancel panel owned by the wizard, and only OK counts as acceptance.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.AbstractProxyAuthenticationUI;
import com.mathworks.instutil.wizard.ComponentName;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Proxy authentication UI for instwiz.
 */
final class InstwizProxyAuthenticationUI extends AbstractProxyAuthenticationUI {
    private InstWizardIntf wizard;
    private SwingComponentFactory componentFactory;

    InstwizProxyAuthenticationUI(final InstWizardIntf aWizard, final SwingComponentFactory aFactory) {
        super(aFactory);
        this.wizard = aWizard;
        this.componentFactory = aFactory;
    }


    /** Shows the panel and returns <code>true</code> iff OK was pressed. */
    @Override
    protected boolean showPanel(final String title, final Component panel) {
        // Cancel, or closing the dialog, gives a value other than OK_OPTION, so it returns false.
        return wizard.showPanel(panel, title, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

    @Override
    protected JComponent createLabelFromFactory(final String labelText, final ComponentName name) {
        // The component name is not used; only the label text goes to the factory.
        return componentFactory.createLabel(labelText);
    }

    @Override
    protected JPanel createPanelFromFactory() {
        final JPanel panel = new JPanel(new GridBagLayout());
        // Not opaque, so the background of the containing dialog shows through.
        panel.setOpaque(false);
        return panel;
    }
}
