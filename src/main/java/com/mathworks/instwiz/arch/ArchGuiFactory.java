package com.mathworks.instwiz.arch;

public interface ArchGuiFactory
{
    /**
     * Create a new instance of an ArchGui.
     */
    ArchGui create();
}
