package com.mathworks.instwiz;

import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class FocusTest {

    @Test
    public void layoutPolicySkipsZeroSizeComponents() throws Exception {
        final JTextField first = new JTextField();
        final JTextField last = new JTextField();
        final JFrame frame = new JFrame();
        try {
            Component after = TestWizard.onEdt(() -> {
                JPanel panel = new JPanel(null);
                panel.setPreferredSize(new Dimension(100, 100));
                panel.setFocusCycleRoot(true);
                panel.setFocusTraversalPolicy(new WILayoutFocusTraversalPolicy());
                JTextField zeroSize = new JTextField();
                first.setBounds(0, 0, 50, 20);
                zeroSize.setBounds(0, 30, 0, 0);
                last.setBounds(0, 60, 50, 20);
                panel.add(first);
                panel.add(zeroSize);
                panel.add(last);
                frame.add(panel);
                frame.pack();
                frame.setVisible(true);
                return panel.getFocusTraversalPolicy().getComponentAfter(panel, first);
            });
            assertSame(last, after);
        } finally {
            frame.dispose();
        }
    }
}
