/*
 * Static helpers for message formatting, hex encoding, %NAME% environment expansion, closing a
 * process's streams, setting opacity down a component tree and painting the wizard background.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.WizardPaintFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class WIUtilities {

    private WIUtilities() {
    }

    /**
     * Uses MessageFormat rules, so {0} in the pattern takes args[0].
     */
    public static String formatString(String formatString, Object[] args) {

        MessageFormat messageFormat = new MessageFormat(formatString);
        return messageFormat.format(args);
    }

    /**
     * Two lowercase hex digits per byte; negative bytes are shifted up by 256 first, so -1 becomes
     * 255 and prints ff, while 10 prints 0a. An empty array gives an empty string.
     */
    public static String toHex(final byte[] b) {
        final char[] h = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                           'a', 'b', 'c', 'd', 'e', 'f'};
        final StringBuffer sb = new StringBuffer();
        for (final byte element : b) {
            int ib = element;
            if (ib < 0)
                ib += (1 << 8);
            sb.append(h[ib >> 4]);
            sb.append(h[ib % 16]);
        }
        return sb.toString();
    }

    /**
     * Replaces one %NAME% per pass, the first one in the string, and rescans from the start until
     * none remains; for example a%X%b with X set to 1 becomes a1b. An unset variable is written as
     * the text null by String.valueOf.
     */
    public static String replaceEnvVarsWithValues(String target) {

        String returnString = target;
        Pattern pattern = Pattern.compile("([^%]*)(%([^%]+)%)([^%]*)");
        Matcher matcher = pattern.matcher(returnString);

        while (matcher.find()) {
            String variableName = matcher.group().substring(matcher.start(3), matcher.end(3));
            // The value is quoted so replaceFirst takes its backslashes and dollar signs literally,
            // which keeps Windows paths intact.
            String replacementExp = "$1" + Matcher.quoteReplacement(String.valueOf(System.getenv(variableName))) + "$4";
            returnString = returnString.replaceFirst("([^%]*)(%([^%]+)%)([^%]*)",
                    replacementExp);
            matcher = pattern.matcher(returnString);
        }

        return returnString;
    }

    public static void closeStreams(Process process) throws IOException {
        process.getInputStream().close();
        process.getOutputStream().close();
        process.getErrorStream().close();
    }

    /**
     * Descends depth-first into each child container before setting the child's own flag;
     * JTextField and its subclasses keep their opacity.
     */
    public static void setChildrenOpaque(Container container, boolean opaque) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setChildrenOpaque((Container) component, opaque);
            }
            if (component instanceof JComponent && !(component instanceof JTextField)) {
                ((JComponent) component).setOpaque(opaque);
            }
        }
    }

    /**
     * Fills the whole component with the same background as WIPanel, without the navigation strip,
     * and restores the previous paint.
     */
    public static void paintComponent(final Graphics g,
                                      final Component componentToFill,
                                      boolean highContrast) {
        Paint paint;
        final Graphics2D g2 = (Graphics2D) g;
        final int height = componentToFill.getHeight();

        if (highContrast) {
            paint = (Paint) UIManager.get("Panel.background");
        } else {
            paint = WizardPaintFactory.createBackgoundPaint(height);
        }

        final Paint oldPaint = g2.getPaint();
        g2.setPaint(paint);
        final int width = componentToFill.getWidth();
        g2.fillRect(0, 0, width, height);
        g2.setPaint(oldPaint);
    }
}
