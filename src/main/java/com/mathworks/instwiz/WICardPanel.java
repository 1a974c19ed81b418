/*
 * Shows one wizard panel at a time in a CardLayout. selectPanel registers a panel the first time
 * it is asked for it and remembers its list index, so getCurrentPanel can return that panel later.
 */
package com.mathworks.instwiz;

import java.awt.CardLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

public class WICardPanel extends JPanel
{
    private final ArrayList<WIPanel> panels = new ArrayList<WIPanel>(8);
    private int current;

    public WICardPanel()
    {
        super();
        setLayout(new CardLayout());
    }

    private void addPanel(WIPanel panel)
    {
        String name = panel.getName();
        ((CardLayout)getLayout()).addLayoutComponent(panel, name);
        panels.add(panel);
        add(panel, name);
    }

    public void selectPanel(WIPanel panel)
    {
        // An unseen panel is first added under its component name, which CardLayout uses as the
        // card key.
        if (panels.indexOf(panel) == -1)
        {
            addPanel(panel);
        }

        current = panels.indexOf(panel);
        CardLayout cl = (CardLayout)this.getLayout();
        String name = panel.getName();

        try
        {
            cl.show(this, name);
        }
        catch (Throwable t)
        {
            //do nothing
        }

        // doSilent runs even if show fails, because any Throwable from show is caught and ignored.
        panel.doSilent();
    }

    public WIPanel getCurrentPanel()
    {
        // Before any selection, current is 0 and the list is empty, so this returns null.
        if (panels.size() > current)
        {
            return panels.get(current);
        }
        return null;
    }
}
