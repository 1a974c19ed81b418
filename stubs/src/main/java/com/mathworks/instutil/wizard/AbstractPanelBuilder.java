// Stand-in for the maker's instutil library (not available here): lays out a page from the parts
// its subclass makes.
package com.mathworks.instutil.wizard;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractPanelBuilder<T> implements WizardPanelBuilder<T> {
    private static final int GAP = 10;
    private JComponent content;

    protected abstract T getThis();

    protected abstract JPanel createPanel(LayoutManager layout);

    protected abstract JComponent createPrivacyPolicyLabel();

    /** A panel with a BorderLayout. */
    protected abstract JPanel createBackgroundPanel();

    protected abstract JComponent createMainImage();

    public T setContent(JComponent content) {
        this.content = content;
        return getThis();
    }

    public JPanel build() {
        JPanel page = createPanel(new BorderLayout(0, GAP));
        page.setBorder(BorderFactory.createEmptyBorder(GAP, GAP, GAP, GAP));
        if (content != null) {
            page.add(content, BorderLayout.CENTER);
        }
        page.add(createPrivacyPolicyLabel(), BorderLayout.SOUTH);

        JPanel background = createBackgroundPanel();
        background.add(createMainImage(), BorderLayout.WEST);
        background.add(page, BorderLayout.CENTER);
        return background;
    }
}
