package com.mathworks.instwiz;

/**
 * Implement this interface to make the wizard able to invoke it later.
 */
public interface DisplayHandler {
    /**
     * Has no arguments or result, so the implementation must hold whatever state it needs.
     */
    public void handle();
}
