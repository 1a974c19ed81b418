// Stand-in for the maker's instutil library (not available here): lays out a page's navigation
// band, buttons anchored left and right, from the parts its subclass makes.
package com.mathworks.instutil.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractNavigationPanelBuilder<T> {
    private static final int GAP = 10;
    private final List<JButton> leftButtons = new ArrayList<JButton>();
    private final List<JButton> rightButtons = new ArrayList<JButton>();

    protected abstract T getThis();

    /** A panel with a BorderLayout. */
    protected abstract JPanel createNavigationBackgroundPanel();

    protected abstract JPanel createPanel(LayoutManager layout);

    protected abstract JComponent createFooterImage();

    /** The page's main image: the footer column takes its width, so left buttons line up with the content. */
    protected abstract JComponent createMainImage();

    public T addLeftAnchoredButtons(JButton... buttons) {
        leftButtons.addAll(Arrays.asList(buttons));
        return getThis();
    }

    public T addRightAnchoredButtons(JButton... buttons) {
        rightButtons.addAll(Arrays.asList(buttons));
        return getThis();
    }

    public JPanel buildNavigationPanel() {
        JPanel footer = createPanel(new BorderLayout());
        footer.add(createFooterImage(), BorderLayout.CENTER);
        footer.add(Box.createHorizontalStrut(createMainImage().getPreferredSize().width), BorderLayout.SOUTH);

        JPanel navigation = createNavigationBackgroundPanel();
        navigation.add(footer, BorderLayout.WEST);
        navigation.add(buttonRow(FlowLayout.LEFT, leftButtons), BorderLayout.CENTER);
        navigation.add(buttonRow(FlowLayout.RIGHT, rightButtons), BorderLayout.EAST);
        return navigation;
    }

    private JPanel buttonRow(int alignment, List<JButton> buttons) {
        JPanel row = createPanel(new FlowLayout(alignment, GAP, GAP));
        for (JButton button : buttons) {
            row.add(button);
        }
        return row;
    }
}
