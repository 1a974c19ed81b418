// Stand-in for the maker's instutil library (not available here): keys of the stand-in bundle
// RES_instutil, formatted with MessageFormat.
package com.mathworks.instutil;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public enum InstutilResourceKeys {
    ICON_16,
    ICON_32,
    ICON_48,
    BROWSER_ERROR_TITLE,
    BROWSER_ERROR_MESSAGE,
    PRIVACY_POLICY_BASE,
    PROXY_TEST_TITLE,
    PROXY_TEST_MESSAGE,
    PROXY_AUTH_TITLE,
    PROXY_AUTH_MESSAGE,
    PROXY_AUTH_USER,
    PROXY_AUTH_PASSWORD,
    CONTEXT_CUT,
    CONTEXT_COPY,
    CONTEXT_PASTE,
    CONTEXT_SELECT_ALL;

    private static final String BUNDLE = "com.mathworks.instutil.resources.RES_instutil";

    /** The value of this key, with {0}, {1}... filled from args. */
    public String getString(Object... args) {
        String key = name().toLowerCase(Locale.ROOT).replace('_', '.');
        return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), args);
    }
}
