/*
 * Radio button whose label can wrap onto several lines: an empty JRadioButton sits in column 0 and
 * a WIEditorPane holding the text fills column 1. Mouse events on the label are redirected to the
 * centre of the button, so clicking the text behaves like clicking the button. Space on the label
 * toggles the button and moves focus to it. While the button has focus the label draws the focus
 * rectangle, and focus changes repaint the label for that reason. The label's listeners are
 * attached only while the panel is enabled.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.PlatformImpl;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.JTextComponent;

public class WIMultilineRadioButton extends JPanel
{
    // The label text
    private JTextComponent fLabel;
    private final JRadioButton fButton;
    private final MouseListener fMouseListener;
    private final KeyListener fKeyListener;

    /**
     * Creates a radio button with a multiline label showing the given text.
     */
    public WIMultilineRadioButton(InstWizardIntf app, String text)
    {
        super();
        fLabel = createLabel(app, text);
        fMouseListener = createMouseListener();
        fKeyListener = createKeyListener();
        fButton = new JRadioButton();
        // The text lives in the separate label, so the button itself shows only its indicator.
        fButton.setText("");
        fButton.setOpaque(false);
        fButton.addFocusListener(new FocusListener()
        {
            public void focusLost(FocusEvent e)
            {
                fLabel.repaint();
            }

            public void focusGained(FocusEvent e)
            {
                fLabel.repaint();
            }
        });

        setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        // Both cells anchor to the top, so the button lines up with the first line of a wrapped
        // label.
        cons.anchor = GridBagConstraints.NORTH;

        // Work on the radio button
        cons.gridx = 0;
        cons.gridy = 0;
        add(fButton, cons);

        layOutLabel();
    }

    private MouseListener createMouseListener()
    {
        // BasicButtonListener drives the button's armed and pressed state, so a press and release
        // on the label acts on the button.
        return new BasicButtonListener(fButton)
        {

            public void mousePressed(MouseEvent e)
            {
                super.mousePressed(convertMouseEvent(e));
            }

            public void mouseReleased(MouseEvent e)
            {
                super.mouseReleased(convertMouseEvent(e));
            }

            public void mouseEntered(MouseEvent e)
            {
                super.mouseEntered(convertMouseEvent(e));
            }

            public void mouseExited(MouseEvent e)
            {
                super.mouseExited(convertMouseEvent(e));
            }

            private MouseEvent convertMouseEvent(MouseEvent e)
            {
                // Points are moved to the button's centre, for example (8, 8) for a 16 by 16
                // button, so the listener sees the event inside the button's bounds.
                int newX = fButton.getWidth() / 2;
                int newY = fButton.getHeight() / 2;
                return new MouseEvent(fButton, e.getID(), e.getWhen(),
                                      e.getModifiers(), newX, newY, e.getClickCount(),
                                      e.isPopupTrigger(), e.getButton());
            }
        };
    }

    private KeyListener createKeyListener()
    {
        return new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                // Only Space toggles; other keys are left to the label.
                if (e.getKeyCode() == KeyEvent.VK_SPACE)
                {
                    toggle();
                }
            }
        };
    }

    private void updateListeners()
    {
        // Called from layOutLabel and on each change of the enabled state. setEnabled calls it
        // only when the state actually changes, so listeners are not added twice.
        if (isEnabled())
        {
            fLabel.addMouseListener(fMouseListener);
            fLabel.addKeyListener(fKeyListener);
        }
        else
        {
            fLabel.removeMouseListener(fMouseListener);
            fLabel.removeKeyListener(fKeyListener);
        }
    }

    private void toggle()
    {
        // Works on the button's own model; focus then moves to the button, which makes the label
        // paint its focus rectangle.
        fButton.setSelected(!fButton.isSelected());
        fButton.requestFocus();
    }

    public void setEnabled(boolean enabled)
    {
        if (enabled != isEnabled())
        {
            super.setEnabled(enabled);
            fButton.setEnabled(enabled);
            fLabel.setEnabled(enabled);
            updateListeners();
        }
    }

    private void layOutLabel()
    {
        //Work on the label
        updateListeners();
        GridBagConstraints cons = new GridBagConstraints();
        cons.anchor = GridBagConstraints.NORTH;
        cons.gridx = 1;
        cons.gridy = 0;
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.weightx = 1.0;
        // weightx gives the label all spare width, and weighty lets it take spare height below the
        // button row.
        cons.weighty = 1.0;
        add(fLabel, cons);
    }

    private JTextComponent createLabel(InstWizardIntf app, String text)
    {
        final PlatformImpl platformImpl = new PlatformImpl();
        WIEditorPane l = new WIEditorPane(app, text)
        {
            @Override
            public void paintBorder(Graphics g)
            {
                // The border is painted only while the radio button, not the label, has focus.
                if (fButton.hasFocus())
                {
                    if (platformImpl.isWindows())
                    {
                        // On Windows this is a dashed rectangle starting 3 pixels down, matching
                        // the 3-pixel top inset set below; a label 20 pixels high gets a box 16
                        // pixels high.
                        BasicGraphicsUtils.drawDashedRect(g, 0, 3, this.getWidth() - 1, this.getHeight() - 4);
                    }
                    else
                    {
                        // On other platforms it is a solid rectangle in the look and feel's
                        // radio-button focus colour.
                        g.setColor(UIManager.getColor("RadioButton.focus"));
                        g.drawRect(0, 1, this.getWidth() - 1, this.getHeight() - 2);
                    }
                }
            }
        };
        l.setOpaque(false);
        // Mac adds 2 pixels on the left; both borders leave 3 pixels on top and 1 on the bottom
        // and right.
        l.setBorder(platformImpl.isMac() ? BorderFactory.createEmptyBorder(3, 2, 1, 1) :
                    BorderFactory.createEmptyBorder(3, 0, 1, 1));
        return l;
    }

    public JRadioButton getRadioButton()
    {
        // Selection state and grouping are reached through this button, since the panel holds none
        // of its own.
        return fButton;
    }
}
