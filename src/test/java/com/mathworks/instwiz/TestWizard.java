package com.mathworks.instwiz;

import com.mathworks.instutil.Machine;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * The caller's part in the tests: a concrete wizard that logs to its own temporary file, plus
 * helpers that press dialog buttons the way a user would.
 */
class TestWizard extends InstWizard {
    final Machine machine = new Machine();
    final File logFile;

    /** An unattended wizard whose dialogs close themselves after 50 ms with their default option. */
    TestWizard() throws IOException {
        this(false);
    }

    TestWizard(boolean interactive) throws IOException {
        super();
        setInteractive(interactive);
        setTimeout("50");
        logFile = File.createTempFile("instwiz", ".log");
        logFile.deleteOnExit();
        getLogger().setLogPath(logFile.getPath());
        getLogger().start("Log started");
        setupGUI();
    }

    @Override
    protected String getHyperlinkClientIdentifier() {
        return "test-client";
    }

    @Override
    public Machine getMachineInfo() {
        return machine;
    }

    /** Ends the wizard as exit() does, and waits for the event thread to settle. */
    void close() throws Exception {
        if (isDisplayable()) {
            exit();
        }
        flushEvents();
    }

    String log() throws IOException {
        return new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
    }

    static void flushEvents() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Runs the work on the event thread and gives its result. */
    static <T> T onEdt(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<T>(work);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /** From another thread, clicks the button of that name once a dialog shows it. */
    static void pressWhenShown(final String buttonName) {
        Thread presser = new Thread(() -> {
            for (int tries = 0; tries < 500; tries++) {
                for (Window window : Window.getWindows()) {
                    final Component button = window instanceof Dialog && window.isShowing()
                            ? find(window, buttonName) : null;
                    if (button instanceof AbstractButton) {
                        EventQueue.invokeLater(((AbstractButton) button)::doClick);
                        return;
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        presser.setDaemon(true);
        presser.start();
    }

    static Component find(Component component, String name) {
        if (name.equals(component.getName()) && component.isShowing()) {
            return component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                Component found = find(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean anyDialogShowing() {
        for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && window.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Posts an event as if it came from the platform. */
    static void post(AWTEvent event) {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
    }
}
