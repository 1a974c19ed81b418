/*
 * Tests the license table over an account's entitlements, its selection and keyboard handling, and
 * the license file chooser and browse action. Each test gets a fresh TestWizard and a page on it,
 * builds its tables on that page, and closes the wizard afterwards.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The license table and the license file browse. */
public class LicenseTest {
    private TestWizard wizard;
    private TestWizard.Page page;

    /**
     * Two sample entitlements; the tests check which constructor arguments show up in which table
     * column.
     */
    private final MWAEntitlement individual = new MWAEntitlement("7001", "288", "40112233", "Individual", "Online", "Home");
    private final MWAEntitlement network = new MWAEntitlement("7002", "100", "40445566", "Network", "Server", "Office");

    @Before
    public void setUp() throws Exception {
        wizard = new TestWizard();
        page = new TestWizard.Page(wizard, "Licenses");
    }

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    /**
     * Finds the action bound to a key stroke by going from the table's input map to its action
     * map.
     */
    private static Action actionFor(LicenseTable table, KeyStroke key) {
        return table.getActionMap().get(table.getInputMap().get(key));
    }

    @Test
    public void listsTheEntitlementsAndPreselectsTheAccountsChoice() {
        // A do-nothing action that stands for Next; only its identity is checked.
        Action next = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
            }
        };
        LicenseTable table = new LicenseTable(page, new Account(Arrays.asList(individual, network), network), next);

        assertEquals(Arrays.asList("License", "Label", "Option"),
                     Arrays.asList(table.getColumnName(0), table.getColumnName(1), table.getColumnName(2)));
        assertEquals("7001", table.getValueAt(0, 0));
        // The first column shows 7001 for the first row but 40445566 for the second, so it does
        // not take the same argument for every entitlement. The label column shows the last
        // argument, and the option column joins the fourth and fifth as Network (Server).
        assertEquals("40445566", table.getValueAt(1, 0));
        assertEquals("Office", table.getValueAt(1, 1));
        assertEquals("Network (Server)", table.getValueAt(1, 2));
        assertSame(network, table.getSelectedEntitlement());
        assertEquals("7001", table.getEntitlementIdAtRow(0));
        // A row past the end gives an empty string rather than an exception.
        assertEquals("", table.getEntitlementIdAtRow(2));
        // Enter is bound to the very action passed in.
        assertSame(next, actionFor(table, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)));
    }

    @Test
    public void withoutAChoiceTheFirstRowIsSelectedAndAnEmptyAccountSelectsNothing() {
        // With no chosen entitlement, the first row is selected, and a null Next action is
        // accepted.
        LicenseTable table = new LicenseTable(page, new Account(Arrays.asList(individual, network), null), null);
        assertSame(individual, table.getSelectedEntitlement());

        // Replacing the account with an empty one leaves no selection.
        table.setAccount(new Account(Collections.<MWAEntitlement>emptyList(), null));
        assertNull(table.getSelectedEntitlement());
    }

    @Test
    public void tabAndShiftTabMoveFocusOutOfTheTable() throws Exception {
        // Shared by both recording fields, which store themselves here when asked for focus.
        final Component[] focused = new Component[1];
        JFrame frame = new JFrame();
        try {
            LicenseTable table = TestWizard.onEdt(() -> {
                JPanel panel = new JPanel();
                panel.setFocusCycleRoot(true);
                panel.setFocusTraversalPolicy(new WILayoutFocusTraversalPolicy());
                JTextField before = new RecordingField(focused);
                LicenseTable licenses = new LicenseTable(page, new Account(Arrays.asList(individual), null), null);
                JTextField after = new RecordingField(focused);
                panel.add(before);
                panel.add(licenses);
                panel.add(after);
                frame.add(panel);
                frame.pack();
                frame.setVisible(true);
                return licenses;
            });
            TestWizard.onEdt(() -> {
                // Tab is expected to send focus to the field after the table, index 2 in the
                // panel, and Shift+Tab to the one before it, index 0.
                actionFor(table, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0)).actionPerformed(new ActionEvent(table, 0, null));
                return null;
            });
            assertSame(((JPanel) table.getParent()).getComponent(2), focused[0]);
            TestWizard.onEdt(() -> {
                actionFor(table, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK))
                        .actionPerformed(new ActionEvent(table, 0, null));
                return null;
            });
            assertSame(((JPanel) table.getParent()).getComponent(0), focused[0]);
        } finally {
            frame.dispose();
        }
    }

    /** Records which field was asked to take focus. */
    private static final class RecordingField extends JTextField {
        private final Component[] focused;

        RecordingField(Component[] focused) {
            super(5);
            this.focused = focused;
        }

        @Override
        public void requestFocus() {
            focused[0] = this;
        }
    }

    @Test
    public void chooserStartsInTheNearestFolderAndOffersLicenseFiles() throws Exception {
        File folder = Files.createTempDirectory("licenses").toFile();
        folder.deleteOnExit();
        // The path points into a folder that does not exist, and the chooser is expected to start
        // in the nearest existing parent. Both sides are made canonical, since the temp folder's
        // path may differ in form.
        JFileChooser chooser = new WILicenseFileChooser(wizard, new File(folder, "missing/license.lic").getPath());

        assertEquals(folder.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
        assertEquals("Select", chooser.getApproveButtonText());
        FileFilter licenseFiles = chooser.getChoosableFileFilters()[1];
        assertEquals("License files (*.lic; *.dat)", licenseFiles.getDescription());
        List<String> accepted = new java.util.ArrayList<String>();
        // a.LIC is accepted, so the extension test ignores case; c.txt is not; and the folder
        // itself also passes the filter.
        for (String name : new String[]{"a.LIC", "b.dat", "c.txt"}) {
            File file = new File(folder, name);
            file.createNewFile();
            file.deleteOnExit();
            if (licenseFiles.accept(file)) {
                accepted.add(name);
            }
        }
        assertEquals(Arrays.asList("a.LIC", "b.dat"), accepted);
        assertTrue(licenseFiles.accept(folder));
    }

    @Test
    public void browseActionPutsTheChosenFileInTheField() throws Exception {
        final File license = File.createTempFile("license", ".lic");
        license.deleteOnExit();
        final JTextComponent field = new JTextField(license.getParent());
        // Registered before the action runs, so once a file chooser appears it selects the temp
        // file and approves it.
        TestWizard.whenShown(c -> c instanceof JFileChooser, c -> {
            ((JFileChooser) c).setSelectedFile(license);
            ((JFileChooser) c).approveSelection();
        });

        TestWizard.onEdt(() -> {
            wizard.getArchGui().createLicenseFileBrowseAction(wizard, field).actionPerformed(null);
            return null;
        });

        // The field started with the folder and must end with the file's absolute path.
        assertEquals(license.getAbsolutePath(), field.getText());
    }
}
