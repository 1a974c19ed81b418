/*
 * Contract for building the wizard's Swing widgets, on top of the text component factory and
 * configurator contracts. Creators for fields, panes, buttons, images and tool tips take a
 * ComponentName, while the label creators take only text or the wizard. getContextMenu and
 * getContextMenuListener supply the kind of menu and mouse listener that the PrintableEditorPane
 * constructor expects, and createPrintableEditorPane returns that concrete pane type.
 * createFieldAndButtonWidget and createFixedSizeFieldWidget take existing components as their
 * input.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.TextComponentConfigurator;
import com.mathworks.instutil.wizard.TextComponentFactory;
import com.mathworks.instwiz.resources.ComponentName;

import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.text.JTextComponent;

public interface SwingComponentFactory extends TextComponentFactory, TextComponentConfigurator {
    public JPasswordField createPasswordField( final ComponentName name );
    public JTextComponent createTextArea( final ComponentName name );

    public JComponent createPrivacyPolicyLabel( final InstWizardIntf wizard );
    public JTextComponent createLabel( final String text );
    public JTextComponent createLabelNonWrapping( final String text );
    public JTextComponent createLabelNonWrappingNonAccessible( final String text );
    public JPopupMenu getContextMenu();
    public MouseListener getContextMenuListener();
    public PrintableEditorPane createPrintableEditorPane( final InstWizardIntf wizard,
                                                          final String text,
                                                          final ComponentName name );
    public JEditorPane createWIEditorPane( final InstWizardIntf wizard, final String text, final ComponentName name );
    
    public JRadioButton createRadioButton( final String text, final ComponentName name );
    
    public JCheckBox createCheckBox( final String text, final ComponentName name );
    public JComponent createImageComponent( final Icon icon, final ComponentName name );
    public JToolTip createToolTipText( final String text, final ComponentName name );
    public JComponent createFieldAndButtonWidget( final JComponent field, final JComponent button );
    public JComponent createFixedSizeFieldWidget( final JComponent field );
}
