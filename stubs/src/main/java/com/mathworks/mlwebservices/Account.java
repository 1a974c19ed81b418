// Plain stand-in for the maker's sign-in web service (not rebuilt): an account holding what its
// creator hands it.
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;

import java.util.List;

public class Account {
    private final List<MWAEntitlement> entitlements;
    private final MWAEntitlement selectedEntitlement;

    public Account(List<MWAEntitlement> entitlements, MWAEntitlement selectedEntitlement) {
        this.entitlements = entitlements;
        this.selectedEntitlement = selectedEntitlement;
    }

    public List<MWAEntitlement> getEntitlements() {
        return entitlements;
    }

    /** Null when none was selected. */
    public MWAEntitlement getSelectedEntitlement() {
        return selectedEntitlement;
    }
}
