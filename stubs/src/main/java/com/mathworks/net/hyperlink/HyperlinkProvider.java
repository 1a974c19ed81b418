// Stand-in for the maker's transport library (not available here).
package com.mathworks.net.hyperlink;

public interface HyperlinkProvider {
    String getPrivacyPolicyLink();
}
