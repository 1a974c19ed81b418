/*
 * Sends exceptions to the wizard's exception method, and for uncaught ones also calls done.
 * initialize installs this as the default uncaught-exception handler after saving the previous
 * one, which exit puts back; exit before initialize sets the default to null.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.wizard.ExceptionHandler;

public class WIUncaughtExceptionHandler implements ExceptionHandler {
    
    private InstWizard fApp;
    private Thread.UncaughtExceptionHandler originalUncaughtExceptionHandler;

    public WIUncaughtExceptionHandler(final InstWizard instance) {
        this.fApp = instance;
    }

    public void uncaughtException (Thread t, Throwable e) {
        fApp.exception(e, false);
        fApp.done();
    }
    
    public void handleException(final Throwable exception) {
        fApp.exception(exception, false);
    }

    public void logException(final Throwable exception) {
        fApp.exception(exception, true);
    }

    public void initialize() {
        originalUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * message and stackTrace are ignored.
     */
    public void handleException(Throwable throwable, String message, String stackTrace) {
        handleException(throwable);
    }

    /**
     * Treats the throwable as uncaught on the current thread, so done is called too.
     */
    public void unwindAndExit(Throwable t) {
        uncaughtException(Thread.currentThread(), t);
    }

    public void exit() {
        Thread.setDefaultUncaughtExceptionHandler(originalUncaughtExceptionHandler);
    }
}
