/*
 * Creates wizard buttons from ButtonProperties by resolving their text, mnemonic and accessible
 * name against the wizard's resource bundle, which is fetched once at construction. Every button
 * is a WIButton whose component name is the given ComponentName's string form.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.resources.ComponentName;

import javax.swing.Action;
import javax.swing.JButton;

public class WIButtonFactory implements ButtonFactory {
    private final InstWizardIntf fApp;
    private final InstUtilResourceBundle fRes;
    
    public WIButtonFactory( final InstWizardIntf app ) {
        fApp = app;
        fRes = fApp.getResources();
    }
    
    private JButton createButton( final String text, final int mnemonic, final String accessibleEnglishName,
                                  final Action action, final ComponentName name ) {
        final JButton button = new WIButton( fApp, text, mnemonic, accessibleEnglishName, action );
        // name must not be null, since toString is called on it.
        button.setName( name.toString() );
        return button;
    }

    @Override
    public InstWizardIntf getApp() {
        return fApp;
    }

    @Override
    public JButton createButton( final ButtonProperties buttonProperties, final Action action, final ComponentName name ) {
        return createButton( buttonProperties.getText( fRes ), buttonProperties.getMnemonic( fRes ),
                             buttonProperties.getAccessibleName( fRes ), action, name );
    }

    @Override
    public JButton createCancelButton( final ComponentName name ) {
        // Uses the CANCEL keys and a new DefaultCancelAction for this wizard on each call.
        return createButton( WIButtonProperties.CANCEL, new DefaultCancelAction( fApp ), name );
    }
}
