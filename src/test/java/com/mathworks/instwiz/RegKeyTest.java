/*
 * Checks the life of a registry key and one named value through the key classes, using the
 * wizard's log as the record of failures. Each test gets a fresh hidden wizard from setUp and
 * closes it in tearDown.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Registry keys through the wizard's Machine. */
public class RegKeyTest {
    private TestWizard wizard;

    @Before
    public void setUp() throws Exception {
        wizard = new TestWizard();
        wizard.setVisibleFlag(false);
    }

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    @Test
    public void keysAreCreatedSetReadComparedAndDeleted() throws Exception {
        RegKey key = new RegistryKeyFactoryImpl().createRegKey(wizard, "HKEY_LOCAL_MACHINE", "Software\\Example");
        // This is the same key as above, addressed with a value name, so reads and writes go to
        // the value called Version.
        RegKey version = new RegKeyImpl(wizard, "HKEY_LOCAL_MACHINE", "Software\\Example", "Version");
        key.create();
        // A value that was never set reads as an empty string, not null.
        assertEquals("", version.getValue());

        version.setValue("R2-Beta");
        assertEquals("R2-Beta", version.getValue());
        // The comparison ignores case, so R2-Beta matches r2-beta.
        assertTrue(version.valueEquals("r2-beta"));
        assertFalse(version.valueEquals("R3"));
        // The full name is the hive plus the path; the value name is left out.
        assertEquals("HKEY_LOCAL_MACHINE\\Software\\Example", version.getFullKeyName());
        assertFalse(wizard.log().contains("The registry could not be read or changed."));

        key.delete();
        // After delete the read still gives an empty string, but this time the failure is logged.
        assertEquals("", version.getValue());
        assertTrue(wizard.log().contains("The registry could not be read or changed."));
    }

    @Test
    public void deletingAMissingKeyIsHandedToTheExceptionHandler() throws Exception {
        new RegKeyImpl(wizard, "HKEY_CURRENT_USER", "Software\\Missing").delete();
        // A missing key is not thrown to the caller; the message, with the full key name, goes to
        // the log.
        assertTrue(wizard.log().contains("Registry key not found: HKEY_CURRENT_USER\\Software\\Missing"));
    }
}
