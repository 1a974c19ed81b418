/*
 * Supplies the base panel builder with the parts it asks for: the main image and privacy policy
 * label given at construction, and new non-opaque panels so the painted wizard background shows
 * through.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.AbstractPanelBuilder;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

final class WIPanelBuilderImpl extends AbstractPanelBuilder<WIPanelBuilder> implements WIPanelBuilder {

    private final JComponent mainImageLabel;
    private final JComponent privacyPolicyLabel;

    WIPanelBuilderImpl(final JComponent mainImageLabel, final JComponent privacyPolicyLabel) {
        this.mainImageLabel = mainImageLabel;
        this.privacyPolicyLabel = privacyPolicyLabel;
    }

    /**
     * Returns this typed as WIPanelBuilder, letting base builder methods return the interface
     * type.
     */
    @Override
    protected WIPanelBuilder getThis() {
        return this;
    }

    protected JPanel createPanel(LayoutManager layout) {
        JPanel panel = new JPanel(layout);
        panel.setOpaque(false);
        return panel;
    }

    protected JComponent createPrivacyPolicyLabel() {
        return privacyPolicyLabel;
    }

    protected JPanel createBackgroundPanel() {
        return createPanel(new BorderLayout());
    }

    protected JComponent createMainImage() {
        return mainImageLabel;
    }
}
