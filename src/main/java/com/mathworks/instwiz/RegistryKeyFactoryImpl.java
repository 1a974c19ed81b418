package com.mathworks.instwiz;

public class RegistryKeyFactoryImpl implements RegistryKeyFactory {

    /**
     * Creates a RegKey object for the given registry key.
     */
    public RegKey createRegKey( final InstWizardIntf app, final String root, final String key ) {
        // The RegKey it returns always has an empty value name.
        return new RegKeyImpl( app, root, key );
    }

}
