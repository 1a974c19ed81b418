/*
 * Registry access for one root, key and value name, delegating each operation to the wizard's
 * Machine object and skipping the call when the wizard returns none. Reads never return null: a
 * failure shows an error dialog and, like a missing value, yields an empty string. create shows
 * the same dialog on failure, delete hands errors to the wizard's exception handler, and setValue
 * lets exceptions reach the caller. Writes, creates and deletes are logged after the Machine call,
 * even when no Machine was available.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.Machine;

import javax.swing.JOptionPane;

public class RegKeyImpl implements RegKey {

    private String myRoot = "";
    private String myKey = "";
    private String myName = "";
    private final InstWizardIntf app;
    private final InstUtilResourceBundle res;

    public RegKeyImpl( final InstWizardIntf app, final String root, final String key ) {
        // The two-argument form targets the value with an empty name.
        this( app, root, key, "" );
    }
    
    public RegKeyImpl( final InstWizardIntf app, final String root, final String key, final String name ) {
        this.app = app;
        res = this.app.getResources();
        myRoot = root;
        myKey = key;
        myName = name;
    }

    public String getValue() {
        String regvalue = null;
        try {
            final Machine mch = app.getMachineInfo();
            if ( mch != null )
                regvalue = mch.getRegKeyValue( myRoot, myKey, myName );
        } catch ( Throwable e ) {
             final String title = res.getString( "install.regerror.title" );
             final String msg = res.getString( "install.regerror" );
             app.showPanel( msg, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );
        }

        if ( regvalue == null )
            regvalue = "";

        return regvalue;
    }

    public void setValue( final String val ) {
        final Machine mch = app.getMachineInfo();
        if ( mch != null )
            mch.setRegKeyValue( myRoot, myKey, myName, val );
        // The log line shows the path as root\key\name followed by the written value.
        app.logFiner( res.getString( "install.reg.value" ) + myRoot + '\\' + myKey + '\\' + myName + ": " + val );
    }

    public void create() {
        try {
            final Machine mch = app.getMachineInfo();
            if ( mch != null )
                mch.createRegKey( myRoot, myKey );
            app.logFiner( res.getString( "install.reg.create" ) + myRoot + '\\' + myKey );
        } catch ( Throwable e ) {
          final String title = res.getString( "install.regerror.title" );
          final String msg = res.getString( "install.regerror" );
          app.showPanel( msg, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );
        }
    }

    public void delete() {
        try {
            final Machine mch = app.getMachineInfo();
            if ( mch != null )
                mch.deleteRegKey( myRoot, myKey );
            app.logFiner( res.getString( "install.reg.delete" ) + myRoot + '\\' + myKey );
        } catch ( Throwable e ) {
            app.exception( e, false );
        }
    }

    public boolean valueEquals( final String valMatch ) {
        // Case-insensitive; a failed or missing read compares as the empty string, and a failed
        // read also shows getValue's error dialog.
        return getValue().equalsIgnoreCase( valMatch );
    }

    public String getFullKeyName() {
        // The value name is not part of this path.
        return myRoot + '\\' + myKey;
    }
}
