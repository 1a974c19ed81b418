package com.mathworks.instwiz;

import com.mathworks.instutil.Machine;
import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.webproxy.WebproxyFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The caller's part in the tests: a concrete wizard that logs to its own temporary file, plus
 * helpers that act on dialogs the way a user would.
 */
public class TestWizard extends InstWizard {
    public final Machine machine = new Machine();
    public final File logFile;

    /** An unattended wizard whose dialogs close themselves after 50 ms with their default option. */
    public TestWizard() throws IOException {
        // Not interactive; with waitForFinish true, done() and cancel() do not end the wizard by
        // themselves.
        this(false, true);
    }

    public TestWizard(boolean interactive, boolean waitForFinish) throws IOException {
        super(new WIResourceBundle(), WebproxyFactory.createPropertiesOnlyProxyConfiguration(), true, waitForFinish);
        setInteractive(interactive);
        // Timeouts are in milliseconds; 50 keeps unattended dialogs from slowing the tests.
        setTimeout("50");
        // Each wizard logs to its own temporary file, so log() sees only this wizard's records.
        logFile = File.createTempFile("instwiz", ".log");
        logFile.deleteOnExit();
        getLogger().setLogPath(logFile.getPath());
        // Records are held until start, so without it log() would find nothing.
        getLogger().start("Log started");
        setupGUI();
    }

    @Override
    protected String getHyperlinkClientIdentifier() {
        // WizardTest expects this text at the end of the privacy policy link.
        return "test-client";
    }

    @Override
    public Machine getMachineInfo() {
        return machine;
    }

    public void setCommandLineMode(boolean commandLine) {
        setCommandLine(commandLine);
    }

    /** Ends the wizard as exit() does, and waits for the event thread to settle. */
    public void close() throws Exception {
        // A wizard already ended by exit() or cancel() is no longer displayable and is not ended
        // twice.
        if (isDisplayable()) {
            exit();
        }
        // An empty task returns only after everything queued before it on the event thread has
        // run.
        onEdt(() -> null);
    }

    public String log() throws IOException {
        return new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the work on the event thread and gives its result. */
    public static <T> T onEdt(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<T>(work);
        // invokeAndWait throws an Error on the event thread itself, so callers must be on another
        // thread; get() rethrows a failure of the work wrapped in an ExecutionException.
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * From another thread, waits for a showing dialog holding a component that matches, then runs
     * the action on it on the event thread; the future gives the dialog.
     */
    public static Future<Window> whenShown(final Predicate<Component> match, final Consumer<Component> action) {
        final CompletableFuture<Window> shown = new CompletableFuture<Window>();
        Thread watcher = new Thread(() -> {
            // 500 tries with 20 ms sleeps give about 10 seconds before the future fails.
            for (int tries = 0; tries < 500 && !shown.isDone(); tries++) {
                for (final Window window : Window.getWindows()) {
                    // Only showing dialogs are searched, never the wizard frame, and in them only
                    // showing components.
                    final Component found = window instanceof Dialog && window.isShowing()
                            ? find(window, c -> c.isShowing() && match.test(c)) : null;
                    if (found != null) {
                        // The action runs before the future completes, so get() returns only after
                        // it has acted; returning at once makes it act only once.
                        EventQueue.invokeLater(() -> {
                            action.accept(found);
                            shown.complete(window);
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            shown.completeExceptionally(new AssertionError("No dialog showed it"));
        });
        // A watcher still polling does not keep the JVM alive.
        watcher.setDaemon(true);
        watcher.start();
        return shown;
    }

    /** Presses Escape in the root pane, on the event thread. */
    public static void pressEscape(final JRootPane rootPane) throws Exception {
        onEdt(() -> {
            // The action bound to Escape without modifiers anywhere in the window.
            Object key = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            rootPane.getActionMap().get(key).actionPerformed(new ActionEvent(rootPane, 0, "escape"));
            return null;
        });
    }

    /** Clicks the named button once a dialog shows it. */
    public static Future<Window> pressWhenShown(String buttonName) {
        // The named component must be an AbstractButton.
        return whenShown(c -> buttonName.equals(c.getName()), c -> ((AbstractButton) c).doClick());
    }

    /**
     * Depth first, the component itself before its children; gives the first match or null, and
     * stops as soon as the predicate returns true.
     */
    public static Component find(Component component, Predicate<Component> match) {
        if (match.test(component)) {
            return component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                Component found = find(child, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A component name that is the given text. */
    public static ComponentName name(final String text) {
        // Only toString is given; the text is what names share when compared as strings.
        return new ComponentName() {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    /** A page with a Next button that counts its presses and a Back button. */
    public static class Page extends WIPanel {
        public final JButton next;
        public final JButton back;
        public int nextPresses;

        public Page(InstWizardIntf wizard, final String title) {
            super(wizard, name(title));
            ButtonFactory buttons = wizard.getButtonFactory();
            next = buttons.createButton(WIButtonProperties.NEXT, new javax.swing.AbstractAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // WizardTest counts these to see an unattended page press Next exactly once.
                    nextPresses++;
                }
            }, name("NEXT_BUTTON"));
            back = buttons.createButton(WIButtonProperties.BACK, new DefaultBackAction(this), name("BACK_BUTTON"));
            add(createPanelBuilder().setContent(new javax.swing.JLabel(title)).build(), java.awt.BorderLayout.CENTER);
            add(layoutButtons(new JButton[]{back, next}), java.awt.BorderLayout.SOUTH);
            // Showing the page makes next the root pane's default button and the title the frame's
            // title.
            setDefaults(next, next, title);
        }

        /**
         * Unattended runs press the button returned here.
         */
        @Override
        public JButton getNextButton() {
            return next;
        }
    }
}
