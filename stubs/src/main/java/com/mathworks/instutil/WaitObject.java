// Stand-in for the maker's instutil library (not available here): a one-shot latch.
package com.mathworks.instutil;

public class WaitObject {
    private boolean finished = false;

    /** Blocks until stopwaiting() was called; returns at once if it already was. */
    public synchronized void waitUntilNotifiedofCompletion() {
        while (!finished) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public synchronized void stopwaiting() {
        finished = true;
        notifyAll();
    }
}
