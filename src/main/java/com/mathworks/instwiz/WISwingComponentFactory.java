/*
 * Creates the Swing components used on wizard pages, naming each one from its ComponentName where
 * one is given. One popup menu and one listener that shows it are created per factory and attached
 * to the text fields, text areas, labels and printable editor panes it builds. Text field creation
 * and configuration go to a single TextComponentFactoryImpl, held under both its factory and
 * configurator interfaces and built with the wizard's exception handler and ArchGui's select-all
 * behaviour.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.ContextMenu;
import com.mathworks.instutil.wizard.ContextMenuListener;
import com.mathworks.instutil.wizard.TextComponentConfigurator;
import com.mathworks.instutil.wizard.TextComponentFactory;
import com.mathworks.instutil.wizard.TextComponentFactoryImpl;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.resources.ComponentName;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.text.JTextComponent;

public final class WISwingComponentFactory implements SwingComponentFactory {

    /**
     * Shared by every component this factory attaches a menu to, rather than one menu per
     * component.
     */
    private final JPopupMenu contextMenu;
    private final ContextMenuListener listener;
    private final InstWizardIntf instWizard;
    /**
     * This and textComponentConfigurator refer to the same TextComponentFactoryImpl, seen through
     * two interfaces.
     */
    private final TextComponentFactory textComponentFactory;
    private final TextComponentConfigurator textComponentConfigurator;

    public WISwingComponentFactory(ArchGui archGui, final InstWizardIntf instWizard) {
        // Must be assigned before createTextComponentFactory runs, since that reads the wizard's
        // exception handler.
        this.instWizard = instWizard;
        contextMenu = new ContextMenu();
        listener = new ContextMenuListener(contextMenu);

        TextComponentFactoryImpl textComponentFactory = createTextComponentFactory(archGui);
        this.textComponentFactory = textComponentFactory;
        this.textComponentConfigurator = textComponentFactory;
    }

    /**
     * Configured with the shared menu and listener before being named; the overload taking the
     * instutil ComponentName instead delegates creation entirely.
     */
    public JPasswordField createPasswordField(final ComponentName componentName) {
        JPasswordField passwordField = new JPasswordField();
        textComponentConfigurator.configureTextComponent(passwordField, listener, contextMenu);
        passwordField.setName(componentName.toString());
        return passwordField;
    }

    public JTextComponent createTextArea(final ComponentName componentName) {
        JTextArea textArea = new JTextArea();
        // Wraps lines at word boundaries rather than mid-word.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textComponentConfigurator.configureTextComponent(textArea, listener, contextMenu);
        textArea.setName(componentName.toString());

        return textArea;
    }

    /**
     * Builds from the argument, not the factory's own instWizard field, so a different wizard
     * instance can be passed.
     */
    public JComponent createPrivacyPolicyLabel(InstWizardIntf instWizard) {
        return new PrivacyPolicyLabel(instWizard, true);
    }

    public JTextComponent createLabel(final String text) {
        return new WILabel(text, contextMenu, listener);
    }

    public JTextComponent createLabelNonWrapping(final String text) {
        // Differs from createLabel only by the extra false argument to WILabel.
        return new WILabel(text, false, contextMenu, listener);
    }

    public JTextComponent createLabelNonWrappingNonAccessible(final String text) {
        // Same as createLabelNonWrapping plus a trailing false argument.
        return new WILabel(text, false, contextMenu, listener, false);
    }

    /**
     * Exposing the shared menu and listener lets components built elsewhere use the same popup.
     */
    public JPopupMenu getContextMenu() {
        return contextMenu;
    }

    public MouseListener getContextMenuListener() {
        return listener;
    }

    public PrintableEditorPane createPrintableEditorPane(final InstWizardIntf theInstance, final String text, final ComponentName componentName) {
        PrintableEditorPane printableEditorPane =  new PrintableEditorPane(theInstance, text, contextMenu, listener);
        printableEditorPane.setName(componentName.toString());
        return printableEditorPane;
    }

    /**
     * Unlike the printable pane, this editor pane gets neither the shared menu nor its listener.
     */
    public JEditorPane createWIEditorPane(final InstWizardIntf theInstance, final String text, final ComponentName componentName) {
        WIEditorPane wiEditorPane = new WIEditorPane(theInstance, text);
        wiEditorPane.setName(componentName.toString());
        return wiEditorPane;
    }

    public JRadioButton createRadioButton(final String text, final ComponentName componentName) {
        JRadioButton radioButton = new JRadioButton(text);
        radioButton.setName(componentName.toString());
        return radioButton;
    }

    public JCheckBox createCheckBox(final String text, final ComponentName componentName) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setName(componentName.toString());
        return checkBox;
    }

    public JComponent createImageComponent(final Icon image, final ComponentName componentName) {
        JLabel jLabel = new JLabel(image);
        jLabel.setName(componentName.toString());
        return jLabel;
    }

    @Override
    public JToolTip createToolTipText(String text, ComponentName componentName) {
        // Builds a standalone tooltip with its text already set; it is not attached to any
        // component here.
        JToolTip jToolTip = new JToolTip();
        jToolTip.setName(componentName.toString());
        jToolTip.setTipText(text);
        return jToolTip;
    }

    /**
     * The field takes all extra width; the button keeps its preferred size, 10 px to the right.
     */
    public JComponent createFieldAndButtonWidget(final JComponent field, final JComponent button) {
        JPanel widgetPanel = new JPanel(new GridBagLayout());
        widgetPanel.setOpaque(false);
        GridBagConstraints constraints = new GridBagConstraints();
        // Weight 1 with horizontal fill gives all extra width to the field; the weight is reset to
        // 0 below, or the button would take a share too.
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        widgetPanel.add(field, constraints);
        // Reusing the constraints object is fine because GridBagLayout copies the constraints on
        // add.
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 1;
        // The 10-pixel left inset is the gap between field and button.
        constraints.insets = new Insets(0, 10, 0, 0);
        constraints.weightx = 0;
        widgetPanel.add(button, constraints);
        return widgetPanel;
    }

    public JComponent createFixedSizeFieldWidget(final JComponent widget) {
        JPanel fixedWidget = new JPanel(new BorderLayout());
        fixedWidget.setOpaque(false);
        // West placement in a BorderLayout keeps the widget at its preferred width at the left
        // edge instead of stretching it across.
        fixedWidget.add(widget, BorderLayout.WEST);
        return fixedWidget;
    }

    /**
     * Uses the caller's listener and menu, not this factory's shared ones.
     */
    public void configureTextComponent(final JTextComponent component,
                                       final MouseListener listener,
                                       final JPopupMenu contextMenu) {
        textComponentConfigurator.configureTextComponent(component, listener, contextMenu);
    }

    public void setupSelectAllOnFocusListener(final JTextComponent component) {
        textComponentConfigurator.setupSelectAllOnFocusListener(component);
    }

    public void enableDragAndDrop(final JComponent component, final JTextComponent dropTarget) {
        textComponentConfigurator.enableDragAndDrop(component, dropTarget);
    }

    /**
     * These instutil ComponentName methods pass straight to the text component factory and attach
     * none of this factory's shared menu.
     */
    public JTextComponent createActivationKeyField(com.mathworks.instutil.wizard.ComponentName componentName,
                                                   final String defaultText) {
        return textComponentFactory.createActivationKeyField(componentName, defaultText);
    }

    public JTextComponent createPortNumberField(com.mathworks.instutil.wizard.ComponentName componentName,
                                                final String defaultText) {
        return textComponentFactory.createPortNumberField(componentName, defaultText);
    }

    public JTextComponent createSerialNumberField(com.mathworks.instutil.wizard.ComponentName componentName,
                                                  final String defaultText) {
        return textComponentFactory.createSerialNumberField(componentName, defaultText);
    }

    public JTextComponent createTextField(com.mathworks.instutil.wizard.ComponentName componentName,
                                          final String defaultText) {
        return textComponentFactory.createTextField(componentName, defaultText);
    }

    public JTextComponent createPasswordField(final com.mathworks.instutil.wizard.ComponentName componentName) {
        return textComponentFactory.createPasswordField(componentName);
    }

    /**
     * Reads instWizard, so it can run only after the constructor has assigned that field.
     */
    private TextComponentFactoryImpl createTextComponentFactory(ArchGui archGui) {
        return new TextComponentFactoryImpl(instWizard.getExceptionHandler(),
                                            archGui.getSelectAllBehavior());
    }
}
