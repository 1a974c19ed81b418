// Stand-in for the maker's instutil library (not available here): builds a wizard page around its
// content.
package com.mathworks.instutil.wizard;

import javax.swing.JComponent;
import javax.swing.JPanel;

public interface WizardPanelBuilder<T> {
    /** The page's own content. */
    T setContent(JComponent content);

    /** The page: main image, the content, and the privacy label under it. */
    JPanel build();
}
