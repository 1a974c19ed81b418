// Stand-in for the maker's instutil library (not available here): the prompt for the user name and
// password a proxy asks for; subclasses supply the labels, the panel and the dialog.
package com.mathworks.instutil.wizard;

import com.mathworks.instutil.InstutilResourceKeys;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.PasswordAuthentication;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public abstract class AbstractProxyAuthenticationUI {
    private enum Name implements ComponentName {
        PROXY_AUTH_MESSAGE,
        PROXY_AUTH_USER_LABEL,
        PROXY_AUTH_USER_FIELD,
        PROXY_AUTH_PASSWORD_LABEL,
        PROXY_AUTH_PASSWORD_FIELD
    }

    private final TextComponentFactory factory;

    protected AbstractProxyAuthenticationUI(TextComponentFactory factory) {
        this.factory = factory;
    }

    /** Shows the panel; true when OK was pressed. */
    protected abstract boolean showPanel(String title, Component panel);

    protected abstract JComponent createLabelFromFactory(String labelText, ComponentName name);

    protected abstract JPanel createPanelFromFactory();

    /** Asks for the proxy's credentials; null unless OK was pressed. */
    public PasswordAuthentication askForCredentials(String proxy) {
        JPanel panel = createPanelFromFactory();
        JTextComponent user = factory.createTextField(Name.PROXY_AUTH_USER_FIELD, "");
        JTextComponent password = factory.createPasswordField(Name.PROXY_AUTH_PASSWORD_FIELD);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridwidth = 2;
        panel.add(createLabelFromFactory(InstutilResourceKeys.PROXY_AUTH_MESSAGE.getString(proxy),
                                         Name.PROXY_AUTH_MESSAGE), constraints);
        constraints.gridwidth = 1;
        addRow(panel, constraints, 1, createLabelFromFactory(InstutilResourceKeys.PROXY_AUTH_USER.getString(),
                                                             Name.PROXY_AUTH_USER_LABEL), user);
        addRow(panel, constraints, 2, createLabelFromFactory(InstutilResourceKeys.PROXY_AUTH_PASSWORD.getString(),
                                                             Name.PROXY_AUTH_PASSWORD_LABEL), password);

        if (!showPanel(InstutilResourceKeys.PROXY_AUTH_TITLE.getString(), panel)) {
            return null;
        }
        return new PasswordAuthentication(user.getText(), password.getText().toCharArray());
    }

    private static void addRow(JPanel panel, GridBagConstraints constraints, int row,
                               JComponent label, JComponent field) {
        constraints.gridy = row;
        constraints.gridx = 0;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        panel.add(label, constraints);
        constraints.gridx = 1;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        panel.add(field, constraints);
    }
}
