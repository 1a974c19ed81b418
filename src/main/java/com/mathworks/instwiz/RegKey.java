/*
 * Contract for reading, writing, creating and deleting one registry value identified by root and
 * key.
 */
package com.mathworks.instwiz;

public interface RegKey {
    public String getValue();
    public void setValue( String value );
    public void create();
    public void delete();
    public boolean valueEquals( String valueMatch );
    public String getFullKeyName();
}
