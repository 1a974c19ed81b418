/*
 * Panel whose background is drawn by WIUtilities, using the app's high-contrast setting read on
 * each repaint. It is non-opaque so its parent shows around that painting.
 */
package com.mathworks.instwiz;

import java.awt.Graphics;

import javax.swing.JPanel;

/** A non-opaque panel whose background is painted by WIUtilities. */
public class WIPaintedPanel extends JPanel {
    private final InstWizardIntf app;

    public WIPaintedPanel(InstWizardIntf app) {
        this.app  = app;
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        WIUtilities.paintComponent(g, this, app.highContrast());
        super.paintComponent(g);
    }
}
