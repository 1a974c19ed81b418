/*
 * Transparent editor pane for wizard text, wired for hyperlinks unless told otherwise.
 * WILayoutFocusTraversalPolicy skips it during focus traversal whenever the hyperlink handler
 * could not be started.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.JEditorPaneHyperlinkHandler;

import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

public class WIEditorPane extends PrintableEditorPane
        implements OverridesFocusTraversalRules
{
    private boolean fHasHyperlinkHandler = false;

    public WIEditorPane(InstWizardIntf instWizard, String text)
    {

        // Takes the context menu and its mouse listener from the wizard's Swing component factory.
        this(
                instWizard,
                text,
                instWizard.getSwingComponentFactory().getContextMenu(),
                instWizard.getSwingComponentFactory().getContextMenuListener());
    }
    
    WIEditorPane(
            InstWizardIntf instWizard,
            String text,
            JPopupMenu contextMenu,
            MouseListener contextMenuListener)
    {
        // Defaults to enabling tabs and hyperlinks.
        this(instWizard, text, contextMenu, contextMenuListener, true);
    }

    WIEditorPane(
            InstWizardIntf instWizard,
            String text,
            JPopupMenu contextMenu,
            MouseListener contextMenuListener,
            boolean useTabsAndHyperlinks)
    {

        super(instWizard, text, contextMenu, contextMenuListener);

        setOpaque(false);

        // Hyperlinks are supported only if the hyperlink handler class is available.
        if (useTabsAndHyperlinks)
        {

            try
            {
                new JEditorPaneHyperlinkHandler().start(this);
                // Set only after start returns, so a failed start leaves the pane out of focus
                // traversal.
                fHasHyperlinkHandler = true;
            }
            catch (NoClassDefFoundError e)
            {
                // The hyperlink handler class is not available
            }

            // The one-pixel bottom inset is applied only on this path, whether or not the handler
            // started.
            setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
        }

    }

    public boolean alwaysSkipFocusTraversal()
    {
        // True means the pane has no working links, so the Tab key passes over it.
        return !fHasHyperlinkHandler;
    }
}
