// Stand-in for the maker's instutil library (not available here): builds links to the maker's
// pages from a placeholder base address in RES_instutil, tagged with the client identifier.
package com.mathworks.instutil.hyperlink;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.net.hyperlink.HyperlinkProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class InstallAndLicensingHyperlinkProvider implements HyperlinkProvider {

    protected abstract String getClientIdentifier();

    public String getPrivacyPolicyLink() {
        try {
            return InstutilResourceKeys.PRIVACY_POLICY_BASE.getString()
                    + "?client=" + URLEncoder.encode(getClientIdentifier(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
