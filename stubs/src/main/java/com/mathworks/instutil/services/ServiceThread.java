// Stand-in for the maker's instutil library (not available here): runs one piece of work on its own
// thread while its view shows progress.
package com.mathworks.instutil.services;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public abstract class ServiceThread<T> {
    private final ServiceThreadView view;
    private final String title;
    private final String message;
    private volatile ServiceThreadState status = ServiceThreadState.NOT_STARTED;
    private Thread worker;

    protected ServiceThread(ServiceThreadView view, String title, String message) {
        this.view = view;
        this.title = title;
        this.message = message;
    }

    /** The work; it returns normally on success and throws on failure. */
    protected abstract void doWork() throws Exception;

    protected final ServiceThreadView getView() {
        return view;
    }

    /**
     * Runs the work and returns once it has ended and the view was told. The view may block in
     * serviceCallStarted while it shows a modal dialog; it runs on the event thread, so the done
     * notice, queued there by the worker, can only arrive once that dialog shows.
     */
    public void startAndWait() {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(this::startAndWait);
            } catch (InterruptedException e) {
                cancel();
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException e) {
                status = ServiceThreadState.FAIL;
            }
            return;
        }
        status = ServiceThreadState.RUNNING;
        worker = new Thread(this::run, getClass().getSimpleName());
        worker.start();
        view.serviceCallStarted(this, title, message);
        try {
            worker.join();
        } catch (InterruptedException e) {
            cancel();
            Thread.currentThread().interrupt();
        }
    }

    private void run() {
        ServiceThreadState result;
        try {
            doWork();
            result = ServiceThreadState.SUCCESS;
        } catch (Exception e) {
            result = ServiceThreadState.FAIL;
        }
        if (status != ServiceThreadState.CANCELLED) {
            status = result;
        }
        view.serviceCallDone();
    }

    public ServiceThreadState getStatus() {
        return status;
    }

    public boolean isCancellable() {
        return true;
    }

    public void cancel() {
        status = ServiceThreadState.CANCELLED;
        if (worker != null) {
            worker.interrupt();
        }
    }
}
