/*
 * Linux variant that keeps every base default except install waiting, which blocks on the process
 * itself with no timeout.
 */
package com.mathworks.instwiz.arch;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * An ArchGui suitable for Linux.
 */
public class ArchGuiLinux extends ArchGuiBase
{
    @Override
    public void waitForInstallProcess(final Process p) throws IOException, TimeoutException, InterruptedException
    {
        p.waitFor();
    }
}
