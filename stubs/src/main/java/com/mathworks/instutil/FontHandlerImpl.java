// Stand-in for the maker's instutil library (not available here): the look and feel's dialog font,
// with pixel sizes scaled by that font's size against the size the base pixels were meant for.
package com.mathworks.instutil;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class FontHandlerImpl implements FontHandler {
    /** The font size the callers' base pixel sizes were laid out for. */
    private static final int BASE_FONT_SIZE = 12;

    private final FontUIResource font;

    public FontHandlerImpl() {
        Font lafFont = UIManager.getFont("Label.font");
        int size = lafFont == null ? BASE_FONT_SIZE : lafFont.getSize();
        font = new FontUIResource(Font.DIALOG, Font.PLAIN, size);
    }

    public FontUIResource getFont() {
        return font;
    }

    public int getSize(int pixels) {
        return Math.round((float) pixels * font.getSize() / BASE_FONT_SIZE);
    }
}
