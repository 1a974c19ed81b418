package com.mathworks.instwiz;

import javax.swing.AbstractButton;

/**
 * The set of the options along with the default one
 */
public interface WIOptions {
    /** Get the default option */
    AbstractButton getDefaultOption();
    /** Get all of the buttons for the options */
    AbstractButton[] getOptions();

}
