// Stand-in for the maker's instutil library (not available here): makes the wizard's text fields.
package com.mathworks.instutil.wizard;

import javax.swing.text.JTextComponent;

public interface TextComponentFactory {
    JTextComponent createTextField(ComponentName componentName, String defaultText);

    JTextComponent createPasswordField(ComponentName componentName);

    JTextComponent createPortNumberField(ComponentName componentName, String defaultText);

    JTextComponent createSerialNumberField(ComponentName componentName, String defaultText);

    JTextComponent createActivationKeyField(ComponentName componentName, String defaultText);
}
