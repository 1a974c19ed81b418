// Stand-in for the maker's instutil library (not available here): where components hand what
// fails, and the default handler of uncaught exceptions.
package com.mathworks.instutil.wizard;

public interface ExceptionHandler extends Thread.UncaughtExceptionHandler {
    void handleException(Throwable throwable);
}
