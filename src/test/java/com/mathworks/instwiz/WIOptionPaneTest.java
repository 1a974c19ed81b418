package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

public class WIOptionPaneTest {
    private TestWizard wizard;

    @After
    public void tearDown() throws Exception {
        wizard.close();
    }

    @Test
    public void optionPaneHandlerShowsTheGivenButtonSet() throws Exception {
        wizard = new TestWizard();
        wizard.setVisibleFlag(false);

        int pressed = new OptionPaneHandlerImpl(wizard).show("Copy failed", "Copy", JOptionPane.ERROR_MESSAGE,
                                                             WIOptionPane.RETRY_IGNORE_CANCEL_OPTION);

        assertEquals(WIOptionPane.RETRY_OPTION, pressed);
    }
}
