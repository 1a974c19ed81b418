// Stand-in for the maker's instutil library (not available here): named text fields with a context
// menu and select-all on focus, a digits-only port field and file drop into a field.
package com.mathworks.instutil.wizard;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class TextComponentFactoryImpl implements TextComponentFactory, TextComponentConfigurator {
    private static final int PORT_DIGITS = 5;

    private final ExceptionHandler exceptionHandler;
    private final SelectAllOnFocusListener.SelectAllBehavior selectAllBehavior;
    private final JPopupMenu contextMenu = new ContextMenu();
    private final MouseListener contextMenuListener = new ContextMenuListener(contextMenu);

    public TextComponentFactoryImpl(ExceptionHandler exceptionHandler,
                                    SelectAllOnFocusListener.SelectAllBehavior selectAllBehavior) {
        this.exceptionHandler = exceptionHandler;
        this.selectAllBehavior = selectAllBehavior;
    }

    public JTextComponent createTextField(ComponentName componentName, String defaultText) {
        return setUp(new JTextField(), componentName, defaultText);
    }

    public JTextComponent createPasswordField(ComponentName componentName) {
        return setUp(new JPasswordField(), componentName, "");
    }

    /** Takes digits only, at most five. */
    public JTextComponent createPortNumberField(ComponentName componentName, String defaultText) {
        JTextField field = new JTextField(PORT_DIGITS);
        field.setDocument(new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str != null && str.matches("\\d*") && getLength() + str.length() <= PORT_DIGITS) {
                    super.insertString(offs, str, a);
                }
            }
        });
        return setUp(field, componentName, defaultText);
    }

    public JTextComponent createSerialNumberField(ComponentName componentName, String defaultText) {
        return createTextField(componentName, defaultText);
    }

    public JTextComponent createActivationKeyField(ComponentName componentName, String defaultText) {
        return createTextField(componentName, defaultText);
    }

    private JTextComponent setUp(JTextComponent field, ComponentName componentName, String defaultText) {
        field.setName(componentName.toString());
        field.setText(defaultText);
        configureTextComponent(field, contextMenuListener, contextMenu);
        setupSelectAllOnFocusListener(field);
        return field;
    }

    public void configureTextComponent(final JTextComponent component, MouseListener listener,
                                       final JPopupMenu menu) {
        component.addMouseListener(listener);
        component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0), "contextMenu");
        component.getActionMap().put("contextMenu", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                menu.show(component, 0, component.getHeight());
            }
        });
    }

    public void setupSelectAllOnFocusListener(JTextComponent component) {
        component.addFocusListener(new SelectAllOnFocusListener(selectAllBehavior));
    }

    public void enableDragAndDrop(JComponent component, final JTextComponent dropTarget) {
        component.setDropTarget(new DropTarget(component, DnDConstants.ACTION_COPY, new DropTargetAdapter() {
            public void drop(DropTargetDropEvent event) {
                if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    event.rejectDrop();
                    return;
                }
                event.acceptDrop(DnDConstants.ACTION_COPY);
                try {
                    List<?> files = (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
                    dropTarget.setText(((File) files.get(0)).getAbsolutePath());
                    event.dropComplete(true);
                } catch (Exception e) {
                    event.dropComplete(false);
                    exceptionHandler.handleException(e);
                }
            }
        }));
    }
}
