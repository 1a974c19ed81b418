/*
 * Base for proxy dialogs owned by a frame. The constructor wires window closing, which disposes
 * the dialog, and sets up Escape-key handling through EscapeHandlerImpl, passing the dialog as
 * both arguments.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instutil.wizard.EscapeHandlerImpl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class AbstractProxyDialog extends JDialog implements ProxyDialog
{
    protected AbstractProxyDialog(JFrame owner)
    {
        super(owner);

        setUpEscapeKey();
    }

    private void setUpEscapeKey()
    {
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent windowEvent)
            {
                dispose();
            }
        });

        new EscapeHandlerImpl().setUpEscapeKey(this, this);
    }
}
