package com.mathworks.instwiz.arch;

import com.mathworks.instutil.Platform;
import com.mathworks.instutil.PlatformImpl;

/**
 * Factory class to create an arch-GUI instance.
 */
public class ArchGuiFactoryImpl implements ArchGuiFactory
{
    /**
     * Create a new instance of an ArchGui.
     */
    @Override
    public ArchGui create()
    {
        // Windows and Mac get their own GUI; every other platform falls back to the Linux one.
        final Platform platform = new PlatformImpl();

        // Choose a concrete implementation here.
        if (platform.isWindows())
        {
            return new ArchGuiWindows();
        }
        else if (platform.isMac())
        {
            return new ArchGuiMacintosh();
        }
        else
        {
            return new ArchGuiLinux();
        }
    }
}
