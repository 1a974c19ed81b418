package com.mathworks.instwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * An object that represents a panel within the WIPanel that contains both a label
 * and a JComponent (e.g. a JTextField) on the same line. Thus, the InputPanel is a JPanel
 * with a GridBagLayout where the label is on the left using all the space it needs. to
 * its right the JComponent takes up all the remaining space.
 */

public abstract class WIInputPanel extends JPanel
{
    private final JComponent label;
    private JComponent inputField;

    public WIInputPanel(JComponent label, JComponent inputField)
    {
        this.label = label;
        this.inputField = inputField;
    }

	/**
	 * Lays out the label at column 0 and the field at column 1; the field takes all extra width
	 * and is offset by the parent's spacing.
	 */
	private void setUpPanel(WIPanel parentPanel) 
	{
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();  // use a GridBagLayout
		constraints.anchor = GridBagConstraints.WEST;  // place the components to the left
		constraints.fill = GridBagConstraints.HORIZONTAL;

		// work on the Label
		add(label, constraints);

		// work on the TextField
		constraints.gridx = 1;
		constraints.weightx = 1.0;
		constraints.insets = new Insets(0, parentPanel.getSpace(), 0, 0);
		add(inputField, constraints);
	}

    public JComponent getLabel()
    {
        return label;
    }

    public JComponent getInputField()
    {
        return inputField;
    }

    public void setInputField(WIPanel wpanel, JComponent inputField)
    {
    	// The layout is built only here, so the label and field do not appear until setInputField
    	// has been called; each call adds both components again.
    	this.inputField = inputField;
    	setUpPanel(wpanel);
    }

	/**
	 * Get the value of the inputField component.
	 *
	 * @return a string of the text in the component
	 */
    public abstract String getValue();

	/**
	 * Set the value of the inputField component.
	 *
	 * @param inputValue the text to place in the field
	 */
    public abstract void setValue(String inputValue);
}
