/*
 * Layout-based focus order that also rejects zero-size components and any component that declares
 * it always skips traversal, such as WILabel or a WIEditorPane without hyperlinks.
 */
package com.mathworks.instwiz;

import java.awt.Component;

import javax.swing.LayoutFocusTraversalPolicy;

public final class WILayoutFocusTraversalPolicy extends LayoutFocusTraversalPolicy
{

    protected boolean accept(Component aComponent)
    {
        // Zero-size components are rejected, since nobody can see them take focus.
        if ((aComponent.getWidth() > 0) && (aComponent.getHeight() > 0))
        {
            if (aComponent instanceof OverridesFocusTraversalRules &&
                ((OverridesFocusTraversalRules)aComponent).alwaysSkipFocusTraversal())
            {
                return false;
            }
            // The remaining components go through the standard Swing layout checks.
            return super.accept(aComponent);
        }
        return false;
    }

}
