// Stand-in for the maker's instutil library (not available here): one shared thread pool.
package com.mathworks.instutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceManagerImpl {
    private static final long TERMINATION_WAIT_SECONDS = 60;
    private ExecutorService pool;

    /** The one pool, made on first use. */
    public synchronized ExecutorService getMultiThreadedExecutorService() {
        if (pool == null) {
            pool = Executors.newCachedThreadPool();
        }
        return pool;
    }

    /** Lets running tasks end, then stops whatever is still running after the wait. */
    public synchronized void shutdownAndAwaitTermination() {
        if (pool == null) {
            return;
        }
        pool.shutdown();
        try {
            if (!pool.awaitTermination(TERMINATION_WAIT_SECONDS, TimeUnit.SECONDS)) {
                pool.shutdownNow();
            }
        } catch (InterruptedException e) {
            pool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
