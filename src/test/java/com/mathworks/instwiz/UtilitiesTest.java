/*
 * Checks standalone helpers, each test building its own inputs without a wizard. The checks cover
 * message formatting, hex output, environment expansion, closing a child process's streams,
 * opacity changes over a component tree, and finding component names whose strings clash.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.instwiz.resources.ComponentNameUtility;
import com.mathworks.instwiz.resources.WIComponentName;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

/** Utilities. */
public class UtilitiesTest {

    @Test
    public void formatsStringsAndBytes() {
        assertEquals("Step 2 of 5", WIUtilities.formatString("Step {0} of {1}", new Object[]{2, 5}));
        // Each byte becomes two lowercase hex digits, with negatives read as unsigned: -1 gives
        // ff, 127 gives 7f and -128 gives 80.
        assertEquals("000aff7f80", WIUtilities.toHex(new byte[]{0, 10, -1, 127, -128}));
    }

    @Test
    public void replacesEachEnvironmentVariableAndKeepsBackslashes() {
        String home = System.getenv("HOME");
        String path = System.getenv("PATH");
        // Both variables are expanded in place, and the backslashes around them survive.
        assertEquals("C:\\" + home + "\\bin;" + path + ";x",
                     WIUtilities.replaceEnvVarsWithValues("C:\\%HOME%\\bin;%PATH%;x"));
        // An undefined variable becomes the text null rather than being kept or dropped.
        assertEquals("null\\tmp", WIUtilities.replaceEnvVarsWithValues("%NO_SUCH_VARIABLE_HERE%\\tmp"));
        // RECYCLE_BIN is expected to give the recycle-bin folder, with its dollar sign kept
        // literally.
        assertEquals("C:\\$Recycle.Bin\\x", WIUtilities.replaceEnvVarsWithValues("%RECYCLE_BIN%\\x"));
    }

    @Test
    public void closeStreamsClosesTheProcessInput() throws Exception {
        Process cat = new ProcessBuilder("cat").start();
        WIUtilities.closeStreams(cat);
        // cat runs until its input ends, so it exits within the five seconds only if closeStreams
        // closed its standard input.
        assertTrue(cat.waitFor(5, TimeUnit.SECONDS));
    }

    @Test
    public void setChildrenOpaqueReachesNestedChildrenButNotTextFields() {
        JPanel root = new JPanel();
        JPanel inner = new JPanel();
        JLabel label = new JLabel("x");
        label.setOpaque(true);
        JTextField field = new JTextField();
        inner.add(label);
        root.add(inner);
        root.add(field);

        WIUtilities.setChildrenOpaque(root, false);

        assertFalse(inner.isOpaque());
        assertFalse(label.isOpaque());
        // Text fields are skipped and keep their opacity.
        assertTrue(field.isOpaque());
        // Only the children change; the container passed in keeps its own opacity.
        assertTrue(root.isOpaque());
    }

    @Test
    public void findsComponentNamesUsedTwice() {
        // The built-in names alone must not hold any string twice.
        assertTrue(ComponentNameUtility.getComponentNamesWithNonUniqueStrings(WIComponentName.values()).isEmpty());

        ComponentName ok = TestWizard.name("OK_BUTTON");
        Map<String, Collection<ComponentName>> twice = ComponentNameUtility.getComponentNamesWithNonUniqueStrings(
                WIComponentName.values(), new ComponentName[]{ok, TestWizard.name("OTHER")});

        // Only OK_BUTTON is shared between the two arrays, since OTHER is unique. The map
        // therefore has one entry, and that entry lists both names behind the shared string.
        assertEquals(1, twice.size());
        assertTrue(twice.get("OK_BUTTON").contains(WIComponentName.OK_BUTTON));
        assertTrue(twice.get("OK_BUTTON").contains(ok));
    }
}
