/*
 * Checks the platform-specific GUI classes: which one the factory builds for a given os.name, how
 * each configures buttons and UI properties, and whether it honours high contrast. It also checks
 * how text fields select on focus, which resource bundle each reads and how each waits for an
 * installer process. Only the factory test goes through createFor; the others build the platform
 * classes directly.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.instutil.wizard.SelectAllOnFocusListener.SelectAllBehavior;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.arch.ArchGuiFactoryImpl;
import com.mathworks.instwiz.arch.ArchGuiLinux;
import com.mathworks.instwiz.arch.ArchGuiMacintosh;
import com.mathworks.instwiz.arch.ArchGuiWindows;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import org.junit.Test;

/** The platform GUIs. */
public class ArchGuiTest {

    /**
     * Swaps os.name only for the factory call. The finally block restores the real value even if
     * create throws, so later tests still see the host's system.
     */
    private static ArchGui createFor(String osName) {
        String real = System.getProperty("os.name");
        System.setProperty("os.name", osName);
        try {
            return new ArchGuiFactoryImpl().create();
        } finally {
            System.setProperty("os.name", real);
        }
    }

    @Test
    public void factoryPicksTheGuiOfThePlatform() {
        assertEquals(ArchGuiWindows.class, createFor("Windows 11").getClass());
        assertEquals(ArchGuiMacintosh.class, createFor("Mac OS X").getClass());
        assertEquals(ArchGuiLinux.class, createFor("Linux").getClass());
    }

    @Test
    public void buttonsGetTheirMnemonicExceptOnTheMac() {
        JButton flat = new JButton("Next");
        // With an empty border, the Linux configuration is expected to leave the button
        // non-opaque.
        flat.setBorder(BorderFactory.createEmptyBorder());
        new ArchGuiLinux().configureButton(flat, KeyEvent.VK_N);
        assertEquals(KeyEvent.VK_N, flat.getMnemonic());
        assertFalse(flat.isOpaque());

        JButton mac = new JButton("Next");
        ArchGuiMacintosh macGui = new ArchGuiMacintosh();
        macGui.configureButton(mac, KeyEvent.VK_N);
        // The Mac GUI leaves the mnemonic unset, which reads back as 0.
        assertEquals(0, mac.getMnemonic());
        assertEquals(Color.lightGray, macGui.getArchSpecificUIProperties().get("Table.gridColor"));
        assertTrue(new ArchGuiLinux().getArchSpecificUIProperties().isEmpty());
    }

    @Test
    public void onlyWindowsHonoursHighContrastAndSelectsAllOnEveryFocus() throws Exception {
        TestWizard wizard = new TestWizard();
        try {
            // Windows gives false for a null machine and otherwise whatever the machine reports;
            // Linux gives false even with a machine.
            assertFalse(new ArchGuiWindows().isHighContrast(wizard, null));
            assertEquals(wizard.machine.isHighContrast(), new ArchGuiWindows().isHighContrast(wizard, wizard.machine));
            assertFalse(new ArchGuiLinux().isHighContrast(wizard, wizard.machine));
        } finally {
            wizard.close();
        }
        assertEquals(SelectAllBehavior.ALWAYS, new ArchGuiWindows().getSelectAllBehavior());
        assertEquals(SelectAllBehavior.KEYBOARD, new ArchGuiLinux().getSelectAllBehavior());
    }

    @Test
    public void onlyWindowsReadsTheBundleOfTheDefaultLocale() {
        Locale locale = Locale.getDefault();
        // With German as the default, only the Windows GUI returns the German text; Linux gets the
        // other translation, so it is not reading the default locale. The finally block restores
        // the locale for other tests.
        Locale.setDefault(Locale.GERMAN);
        try {
            String bundle = "com.mathworks.instwiz.RES_Override";
            assertEquals("Weiter", new ArchGuiWindows().getBundle(bundle).getString("button.next"));
            assertEquals("Onward", new ArchGuiLinux().getBundle(bundle).getString("button.next"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void waitsForTheInstallerProcess() throws Exception {
        // exitValue throws if the process is still running, so reading 3 here also proves the call
        // waited through the sleep. The test needs a POSIX sh.
        Process linux = new ProcessBuilder("sh", "-c", "sleep 0.2; exit 3").start();
        new ArchGuiLinux().waitForInstallProcess(linux);
        assertEquals(3, linux.exitValue());

        Process windows = new ProcessBuilder("sh", "-c", "sleep 0.2; exit 4").start();
        new ArchGuiWindows().waitForInstallProcess(windows);
        assertEquals(4, windows.exitValue());
    }
}
