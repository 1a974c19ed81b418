package com.mathworks.instwiz;

public interface WIOptionsFactory {
    /**
     * Create a new WIOptions which can be used to create the set of standard buttons.
     * @param optionType The type of options to use.  These can be the standard JOptionPane types or the WIOptionPane ones.
     * @param defaultOption The default option.
     * @return A WIOptions.
     */
    WIOptions createOptions(int optionType, int defaultOption);
}
