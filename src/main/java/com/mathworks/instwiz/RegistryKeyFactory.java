package com.mathworks.instwiz;

/**
 * Lets callers swap in their own RegKey implementation.
 */
public interface RegistryKeyFactory {

    /**
     * Creates a RegKey object for the given registry key.
     */
    public RegKey createRegKey( final InstWizardIntf app, final String root, final String key );

}
