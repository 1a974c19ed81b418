/*
 * Resource keys for the wizard's standard buttons: each constant holds a text key, a mnemonic key
 * and an accessible-name key, and the getters look these up in whatever bundle is passed in.
 * Constants declared with only two keys reuse the text key as the accessible-name key, so their
 * accessible name is the same string as their visible text.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

public enum WIButtonProperties implements ButtonProperties {
    NEXT( "button.next", "button.next.mnemonic", "button.next.accessible" ),
    BACK( "button.back", "button.back.mnemonic", "button.back.accessible" ),
    HELP( "button.help", "button.help.mnemonic" ),
    CANCEL( "button.cancel", "button.cancel.mnemonic" ),
    BROWSE( "button.browse", "button.browse.mnemonic", "button.browse.accessible" ),
    OK( "button.ok", "button.ok.mnemonic" ),
    YES( "button.yes", "button.yes.mnemonic" ),
    YESTOALL( "button.yestoall", "button.yestoall.mnemonic" ),
    NO( "button.no", "button.no.mnemonic" ),
    NOTOALL( "button.notoall", "button.notoall.mnemonic" ),
    SKIP( "button.skip", "button.skip.mnemonic" ),
    ADVANCED( "button.advanced", "button.advanced.mnemonic" ),
    FINISH( "button.finish", "button.finish.mnemonic" ),
    SEND( "button.send", "button.send.mnemonic", "button.send.accessible" ),
    DEACTIVATENOW( "button.deactivate", "button.deactivate.mnemonic", "button.deactivate.accessible" ),
    RETRY( "button.retry", "button.retry.mnemonic", "button.retry.accessible" ),
    IGNORE( "button.ignore", "button.ignore.mnemonic", "button.ignore.accessible" ),
    PAUSE( "button.pause", "button.pause.mnemonic" ),
    RESUME( "button.resume", "button.resume.mnemonic" ),
    RESTART( "button.restart", "button.restart.mnemonic" ),
    PRINT( "button.print", "button.print.mnemonic" ),
    CLOSE( "button.close", "button.close.mnemonic" );
    
    private final String fTextKey;
    private final String fMnemonicKey;
    private final String fAccessibleNameKey;
    
    WIButtonProperties( final String textKey, final String mnemonicKey ) {
        // Example: CANCEL gets "button.cancel" as both its text key and its accessible-name key.
        this( textKey, mnemonicKey, textKey );
    }
    
    WIButtonProperties( final String textKey, final String mnemonicKey, final String accessibleNameKey ) {
        fTextKey = textKey;
        fMnemonicKey = mnemonicKey;
        fAccessibleNameKey = accessibleNameKey;
    }

    @Override
    public String getText( final InstUtilResourceBundle resources ) {
        return resources.getString( fTextKey );
    }

    @Override
    public int getMnemonic( final InstUtilResourceBundle resources ) {
        // The mnemonic is the hash code of the looked-up string; for a one-character value that
        // equals the character's code, so "N" gives 78, while a longer value gives a hash rather
        // than a character code.
        return resources.getString( fMnemonicKey ).hashCode();
    }
    
    @Override
    public String getAccessibleName( final InstUtilResourceBundle resources ) {
        return resources.getString( fAccessibleNameKey );
    }
}
