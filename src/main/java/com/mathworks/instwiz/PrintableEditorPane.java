/*
 * Read-only HTML pane for wizard text that reacts to hyperlinks, a context menu, printing and the
 * Enter key. The constructor installs an HTMLEditorKit, the wizard's link listener and the
 * caller's mouse listener, then binds the context-menu key to show contextMenu, Ctrl+P to a
 * PrintAction for this pane, and Enter to clicking the root pane's default button. The text is set
 * only after these bindings, and the caret is then moved to the start. Exceptions passed to
 * handleException are forwarded to the wizard's exception method.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.AbstractPrintableEditorPane;
import com.mathworks.instwiz.actions.ContextMenuAction;
import com.mathworks.instwiz.actions.PrintAction;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.text.html.HTMLEditorKit;

public class PrintableEditorPane extends AbstractPrintableEditorPane {
    protected final InstWizardIntf wizard;

    public PrintableEditorPane( final InstWizardIntf wizard, final String text, JPopupMenu contextMenu, MouseListener contextMenuListener ) {
        this.wizard = wizard;

        setEditorKit( new HTMLEditorKit() );
        setEditable( false );
        addHyperlinkListener( new WILinkListener( wizard ) );
        addMouseListener( contextMenuListener );
        
        getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_CONTEXT_MENU, 0 ), "context" );
        getActionMap().put( "context" , new ContextMenuAction( contextMenu )  );

        getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK ), "print" );
        getActionMap().put( "print" , new PrintAction( wizard, this ) );

        getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "defaultButton");
        getActionMap().put( "defaultButton", new AbstractAction() { // Pushes the current default dialog button on Enter instead of jumping to the next link.
                @Override
                public void actionPerformed( final ActionEvent e ) {
                    final JRootPane rootPane = PrintableEditorPane.this.getRootPane();
                    // Does nothing when the pane is not yet inside a root pane or the root pane
                    // has no default button.
                    if ( rootPane != null ) {
                        final JButton defaultButton = rootPane.getDefaultButton();
                        if ( defaultButton != null ) defaultButton.doClick();
                    }
                }
            } );

        setText( text );
        // Puts the caret at offset 0, the start of the loaded text.
        setCaretPosition( 0 );
        setFocusCycleRoot( false ); // Allows Tab to propagate upwards, so users can cycle through controls instead of hyperlinks in the EditorPane.
    }


    protected void handleException( final Exception e ) {
        wizard.exception( e , false );
    }

}
