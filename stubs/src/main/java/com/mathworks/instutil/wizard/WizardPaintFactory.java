// Stand-in for the maker's instutil library (not available here): the wizard's background paints,
// in plain placeholder colours.
package com.mathworks.instutil.wizard;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

public final class WizardPaintFactory {
    private static final Color LIGHT = new Color(250, 250, 252);
    private static final Color SHADE = new Color(214, 222, 232);

    private WizardPaintFactory() {
    }

    /** Vertical gradient over the given height. */
    public static Paint createBackgoundPaint(int height) {
        return new GradientPaint(0, 0, LIGHT, 0, height, SHADE);
    }

    /** Horizontal gradient over the given width. */
    public static Paint createNavigationBackgroundPaint(int width) {
        return new GradientPaint(0, 0, SHADE, width, 0, LIGHT);
    }
}
