/*
 * Read-only, transparent, borderless text area used as a label. Its accessible name follows its
 * text unless accessibility is switched off, the context-menu key opens the given popup, and it is
 * always left out of focus traversal.
 */
package com.mathworks.instwiz;

import com.mathworks.instwiz.actions.ContextMenuAction;

import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class WILabel extends JTextArea
        implements OverridesFocusTraversalRules
{
    private boolean fAccessible = true;

    public WILabel(JPopupMenu contextMenu, MouseListener contextMenuListener)
    {
        // Creates an empty, wrapping, accessible label.
        this("", true, contextMenu, contextMenuListener, true);
    }

    WILabel(String text,
            JPopupMenu contextMenu,
            MouseListener contextMenuListener)
    {
        this(text, true, contextMenu, contextMenuListener, true);
    }
    
    WILabel(String text,
            boolean wrap,
            JPopupMenu contextMenu,
            MouseListener contextMenuListener)
    {
        this(text, wrap, contextMenu, contextMenuListener, true);
    }

    WILabel(String text,
            boolean wrap,
            JPopupMenu contextMenu,
            MouseListener contextMenuListener,
            boolean accessible)

    {
        super();
        // wrap turns on both line wrapping and word-boundary wrapping, or leaves both off.
        setLineWrap(wrap);
        setWrapStyleWord(wrap);
        setEditable(false);

        // Each "<br>" becomes a newline, since a text area shows plain text.
        text = text.replaceAll("<br>", "\n");

        // Set before setText, because setText reads this flag to choose the accessible name.
        fAccessible = accessible;
        setText(text);
        addMouseListener(contextMenuListener);

        // Handle context menu
        this.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0), "context");
        // Bound to the keystroke above through the "context" key.
        this.getActionMap().put("context",
                               new ContextMenuAction(contextMenu));
        this.setOpaque(false);
        
        setBorder(null);
    }

    @Override
    public void setText(String text)
    {
        super.setText(text);
        final AccessibleContext ac = getAccessibleContext();
        if(fAccessible)
        {
            // Screen readers read the label text; when the label is not accessible, the name is
            // set empty instead.
            ac.setAccessibleName(text);
        }
        else
        {
            ac.setAccessibleName("");
        }
    }

    public void setAccessible(boolean accessible)
    {
        fAccessible = accessible;
        // Re-applies the current text so the accessible name matches the new flag at once.
        setText(this.getText());
    }

    public boolean alwaysSkipFocusTraversal()
    {
        return true;
    }
}
