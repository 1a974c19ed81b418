/*
 * Supplies the wizard-specific pieces that AbstractNavigationPanelBuilder asks for: transparent
 * panels, and two image components passed in at construction that are returned as given rather
 * than built.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.AbstractNavigationPanelBuilder;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

final class WINavigationPanelBuilder
        extends AbstractNavigationPanelBuilder<WINavigationPanelBuilder>
{
    private final JComponent mainImageLabel;
    private final JComponent footerImageLabel;

    WINavigationPanelBuilder(JComponent mainImageLabel, JComponent footerImageLabel)
    {
        this.mainImageLabel = mainImageLabel;
        this.footerImageLabel = footerImageLabel;
    }

    @Override
    protected WINavigationPanelBuilder getThis()
    {
        // Returns the concrete type so chained builder calls keep the type
        // WINavigationPanelBuilder.
        return this;
    }

    protected JPanel createNavigationBackgroundPanel()
    {
        // The background uses BorderLayout and is transparent, like every panel from createPanel.
        return createPanel(new BorderLayout());
    }

    protected JPanel createPanel(LayoutManager manager)
    {
        final JPanel navigationField = new JPanel(manager);
        // Not opaque, so whatever is painted behind shows through.
        navigationField.setOpaque(false);
        return navigationField;
    }

    protected JComponent createFooterImage()
    {
        return footerImageLabel;
    }

    protected JComponent createMainImage()
    {
        return mainImageLabel;
    }
}
