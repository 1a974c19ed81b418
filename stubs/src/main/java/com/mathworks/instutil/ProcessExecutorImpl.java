// Stand-in for the maker's instutil library (not available here): waits for a process, within a
// timeout.
package com.mathworks.instutil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ProcessExecutorImpl {
    private static final long TIMEOUT_MINUTES = 30;

    /** Waits for the process; past the timeout it is destroyed and TimeoutException is thrown. */
    public void executeWithTimeout(Process process) throws IOException, TimeoutException, InterruptedException {
        if (!process.waitFor(TIMEOUT_MINUTES, TimeUnit.MINUTES)) {
            process.destroy();
            throw new TimeoutException("Process did not end within " + TIMEOUT_MINUTES + " minutes");
        }
    }
}
