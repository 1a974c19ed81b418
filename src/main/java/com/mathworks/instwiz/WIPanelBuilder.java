/*
 * Fixes the generic wizard panel builder's type parameter to this interface itself.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.WizardPanelBuilder;

public interface WIPanelBuilder extends WizardPanelBuilder<WIPanelBuilder> {
}
