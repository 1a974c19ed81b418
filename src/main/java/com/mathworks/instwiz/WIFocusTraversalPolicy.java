/*
 * Focus order follows the order in which components were registered, not their layout. A shared
 * listener records whichever registered component last gained focus, and that is the fallback
 * answer when asked about a component outside the list. Forward and backward moves wrap around the
 * list and skip components that are hidden or disabled.
 */
package com.mathworks.instwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

final class WIFocusTraversalPolicy extends FocusTraversalPolicy
{
    /**
     * Traversal order; each component appears at most once.
     */
    private final ArrayList<Component> components = new ArrayList<Component>(8);
    private Component fLastFocused;
    private final FocusListener fFocusListener;

    WIFocusTraversalPolicy()
    {
        super();
        fFocusListener = new CustomFocusListener();
    }

    /**
     * Detaches the shared listener from every registered component.
     */
    @Override
    protected void finalize() throws Throwable
    {
        for (Component c : components)
        {
            c.removeFocusListener(fFocusListener);
        }
        super.finalize();
    }

    public void addComponent(Component c)
    {
        if (c != null)
        {
            // Null is ignored. Re-adding a known component moves it to the end of the order
            // without attaching the listener a second time.
            int index = components.indexOf(c);
            if (index < 0)
            {
                c.addFocusListener(fFocusListener);
            }
            else
            {
                components.remove(index);
            }
            components.add(c);
        }
    }

    public void addComponents(Component[] c)
    {
        if (c != null)
        {
            for (Component d : c)
            {
                addComponent(d);
            }
        }
    }

    @Override
    public Component getComponentAfter(Container container, Component aComponent)
    {
        // If aComponent is not registered, the answer is the last focused component, provided it
        // is still showing and enabled.
        Component retVal = fLastFocused;

        int index = components.indexOf(aComponent);
        if (index > -1)
        {
            // Stops at the first component that is showing and enabled, or on coming back round to
            // aComponent. For [A, B, C] with B disabled, the component after A is C, and the one
            // after C wraps to A.
            do
            {
                index = index >= components.size() - 1 ?
                     0 : index + 1;

                retVal = components.get(index);
            } while ((!retVal.isShowing() || !retVal.isEnabled()) &&
                     !retVal.equals(aComponent));
        }
        // If the loop ended back at aComponent and that component is hidden or disabled, null is
        // returned.
        if (retVal != null && !(retVal.isShowing() && retVal.isEnabled()))
        {
            retVal = null;
        }

        return retVal;
    }

    @Override
    public Component getComponentBefore(Container container, Component aComponent)
    {
        Component retVal = fLastFocused;

        int index = components.indexOf(aComponent);
        if (index > -1)
        {
            do
            {
                // Index 0 wraps to the last element.
                index = index == 0 ?
                     components.size() - 1 : index - 1;

                retVal = components.get(index);
            } while ((!retVal.isShowing() || !retVal.isEnabled()) &&
                     !retVal.equals(aComponent));
        }
        if (retVal != null && !(retVal.isShowing() && retVal.isEnabled()))
        {
            retVal = null;
        }

        return retVal;
    }

    @Override
    public Component getDefaultComponent(Container container)
    {
        // Returns the first registered component, even if it is hidden or disabled.
        return components.size() > 0 ? components.get(0) : null;
    }

    @Override
    public Component getFirstComponent(Container container)
    {
        return components.size() > 0 ? components.get(0) : null;
    }

    @Override
    public Component getLastComponent(Container container)
    {
        int index = components.size() - 1;
        return index > -1 ? components.get(index) : null;
    }

    private class CustomFocusListener extends FocusAdapter
    {
        @Override
        public void focusGained(FocusEvent e)
        {
            // Updated only for registered components, since only they carry this listener.
            fLastFocused = e.getComponent();
        }
    }
}
