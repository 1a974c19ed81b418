// Plain stand-in for the maker's sign-in web service (not rebuilt): an entitlement, a value its
// creator fills.
package com.mathworks.internal.mwaws.client.v5;

public class MWAEntitlement {
    private final String id;
    private final String entitlementTypeId;
    private final String licenseNumber;
    private final String licenseOption;
    private final String activationType;
    private final String userDefinedLabel;

    public MWAEntitlement(String id, String entitlementTypeId, String licenseNumber,
                          String licenseOption, String activationType, String userDefinedLabel) {
        this.id = id;
        this.entitlementTypeId = entitlementTypeId;
        this.licenseNumber = licenseNumber;
        this.licenseOption = licenseOption;
        this.activationType = activationType;
        this.userDefinedLabel = userDefinedLabel;
    }

    public String getId() {
        return id;
    }

    public String getEntitlementTypeId() {
        return entitlementTypeId;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLicenseOption() {
        return licenseOption;
    }

    public String getActivationType() {
        return activationType;
    }

    public String getUserDefinedLabel() {
        return userDefinedLabel;
    }
}
