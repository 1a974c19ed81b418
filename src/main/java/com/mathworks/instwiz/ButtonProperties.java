package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

/**
 * This class is used by {@link ButtonFactory} objects to hold information
 * required to create buttons.
 */
public interface ButtonProperties
{
    /**
     * Each value is looked up in the bundle passed by the caller, so the same properties can be
     * used with different bundles.
     */
    public String getText(InstUtilResourceBundle bundle);
    public int getMnemonic(InstUtilResourceBundle bundle);
    public String getAccessibleName(InstUtilResourceBundle bundle);
}
