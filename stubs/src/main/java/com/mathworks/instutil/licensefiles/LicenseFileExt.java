// Stand-in for the maker's instutil library (not available here): the license file endings.
package com.mathworks.instutil.licensefiles;

public enum LicenseFileExt {
    LIC(".lic"),
    DAT(".dat");

    private final String ext;

    LicenseFileExt(String ext) {
        this.ext = ext;
    }

    /** Lower case, with the dot. */
    public String getExt() {
        return ext;
    }

    @Override
    public String toString() {
        return ext;
    }
}
