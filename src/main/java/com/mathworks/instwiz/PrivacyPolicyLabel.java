/*
 * Editor-pane label whose text is the "privacy.online" resource pattern with the privacy policy
 * link filled in as {0}.
 */
package com.mathworks.instwiz;

import java.text.MessageFormat;

class PrivacyPolicyLabel extends WIEditorPane {
    PrivacyPolicyLabel( final InstWizardIntf wizard, final boolean lineBreaks ) {
        super( wizard, "" );
        setText( MessageFormat.format( wizard.getResources().getString( "privacy.online" ), wizard.getHyperlinkProvider().getPrivacyPolicyLink() ) );
    }
}
