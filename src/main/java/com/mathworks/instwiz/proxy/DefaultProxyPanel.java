/*
 * Builds the proxy settings form: an explanation text above labelled fields for server, port, user
 * and password, laid out in a four-column grid. Every label and field comes from the wizard's
 * component factory, and their text comes from the wizard's resource bundle. The constructor
 * creates the four fields once and keeps them in final fields. The getters hand back those same
 * instances, so callers read and edit exactly what is on screen.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.instwiz.resources.WIComponentName;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.text.JTextComponent;

public class DefaultProxyPanel extends AbstractProxyPanel {


    private final JTextComponent serverTextField;
    private final JTextComponent portTextField;
    private final JTextComponent userTextField;
    private final JTextComponent passwordTextField;

    protected DefaultProxyPanel(InstWizardIntf wi) {

        setLayout(new GridBagLayout());

        // create labels and fields for server, user, password
        InstUtilResourceBundle resBundle = wi.getResources();
        SwingComponentFactory swingCompFac = wi.getSwingComponentFactory();
        String serverLabelKey = "proxy.label.server";
        JTextComponent serverLabel = swingCompFac.createLabelNonWrapping(resBundle.getString(serverLabelKey));
        ComponentName compName = WIComponentName.DEFAULT_PROXY_HOST_FIELD;
        // The label text is used again as this field's accessible name on the next line, so
        // assistive technology announces the field by its label.
        serverTextField = swingCompFac.createTextField(compName, resBundle.getString(serverLabelKey));
        serverTextField.getAccessibleContext().setAccessibleName(resBundle.getString(serverLabelKey));
        String portLabelKey = "proxy.label.port";
        JTextComponent portLabel = swingCompFac.createLabelNonWrapping(resBundle.getString(portLabelKey));
        String userLabelKey = "proxy.label.user";
        JTextComponent userLabel = swingCompFac.createLabelNonWrapping(resBundle.getString(userLabelKey));
        compName = WIComponentName.DEFAULT_PROXY_USER_FIELD;
        userTextField = swingCompFac.createTextField(compName, resBundle.getString(userLabelKey));
        userTextField.getAccessibleContext().setAccessibleName(resBundle.getString(userLabelKey));
        String passwordLabelKey = "proxy.label.password";
        JTextComponent passwordLabel = swingCompFac.createLabelNonWrapping(resBundle.getString(passwordLabelKey));
        compName = WIComponentName.DEFAULT_PROXY_PASSWORD_FIELD;
        // Unlike the other fields, the password field gets no label string from the factory; its
        // accessible name is set separately on the next line.
        passwordTextField = swingCompFac.createPasswordField(compName);
        passwordTextField.getAccessibleContext().setAccessibleName(resBundle.getString(passwordLabelKey));

        String proxyLabelKey = "proxy.text";

        WIEditorPane explanation = new WIEditorPane(wi, resBundle.getString(proxyLabelKey)) {
            private static final int MAX_WIDTH = 475;

            @Override
            public Dimension getPreferredSize() {
                Dimension pref = super.getPreferredSize();
                // Only the width is forced to 475 pixels and the height from super is kept, so the
                // explanation wraps at that width and its height follows the wrapped text.
                pref.width = MAX_WIDTH;
                return pref;
            }
        };

        // set the editor pane's size to be the size of its preferred size
        explanation.setSize(explanation.getPreferredSize());

        compName = WIComponentName.DEFAULT_PROXY_PORT_FIELD;
        portTextField = swingCompFac.createPortNumberField(compName, resBundle.getString(portLabelKey));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Row 0 holds only the explanation, spanning all four columns and stretching horizontally.
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        // give the explanation as much space as it desires
        int bottomSpace = WIPanel.getSpace(wi);
        // Half the wizard spacing, rounded down by integer division (10 gives 5, 7 gives 3). It
        // separates neighbouring cells, while the full spacing is kept for the panel's outer
        // edges.
        int smallBottomSpace = bottomSpace / 2;

        // No top gap, full side gaps and a half gap below the explanation.
        constraints.insets = new Insets(0, bottomSpace, smallBottomSpace, bottomSpace);
        add(explanation, constraints);

        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        // gridx stays RELATIVE, so each add in this row takes the next column: server label 0,
        // server field 1, port label 2, port field 3.
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(smallBottomSpace, bottomSpace, smallBottomSpace, smallBottomSpace);
        add(serverLabel, constraints);

        // Only the field has a weight, so any extra width goes to the server field while the
        // labels and port field keep their preferred widths.
        constraints.weightx = 1;
        constraints.insets = new Insets(smallBottomSpace, smallBottomSpace, smallBottomSpace, smallBottomSpace);
        constraints.fill = GridBagConstraints.BOTH;

        Insets fieldInsets = WIPanel.getTextFieldInsets(wi);
        // The same text-field margins are applied to the server, user and password fields.
        serverTextField.setMargin(fieldInsets);
        add(serverTextField, constraints);

        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;

        add(portLabel, constraints);

        // A full right gap, because the port field sits in the last column at the panel's edge.
        constraints.insets = new Insets(smallBottomSpace, smallBottomSpace, smallBottomSpace, bottomSpace);
        add(portTextField, constraints);

        // Moves to row 2 for the user label and field.
        constraints.gridy++;

        constraints.insets = new Insets(smallBottomSpace, bottomSpace, smallBottomSpace, smallBottomSpace);
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        add(userLabel, constraints);

        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        // Spanning columns 1 to 3 lines up the user field's right edge with the port field above
        // it.
        constraints.gridwidth = 3;

        constraints.insets = new Insets(smallBottomSpace, smallBottomSpace, smallBottomSpace, bottomSpace);
        userTextField.setMargin(fieldInsets);
        add(userTextField, constraints);

        // Row 3 holds the password label and field, with the same column spans as the user row.
        constraints.gridy++;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.insets = new Insets(smallBottomSpace, bottomSpace, smallBottomSpace,
                                        smallBottomSpace);
        constraints.fill = GridBagConstraints.HORIZONTAL;

        add(passwordLabel, constraints);

        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 3;

        // A full bottom gap, because this is the last row.
        constraints.insets = new Insets(smallBottomSpace, smallBottomSpace, bottomSpace, bottomSpace);
        passwordTextField.setMargin(fieldInsets);
        add(passwordTextField, constraints);
    }

    @Override
    public JTextComponent getServerTextField() {
        return serverTextField;
    }

    @Override
    public JTextComponent getPortTextField() {
        return portTextField;
    }

    @Override
    public JTextComponent getUserTextField() {
        return userTextField;
    }

    @Override
    public JTextComponent getPasswordTextField() {
        return passwordTextField;
    }
}
