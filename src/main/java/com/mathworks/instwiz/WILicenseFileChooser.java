/*
 * File dialog for picking a license file. It opens in a folder derived from the given path, shows
 * localized title and button text, and adds a filter that shows folders plus files whose
 * lowercased names end with a known license extension.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.FolderUtilsImpl;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.licensefiles.LicenseFileExt;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class WILicenseFileChooser extends JFileChooser
{
    private final InstUtilResourceBundle fRes;

    public WILicenseFileChooser(InstWizardIntf app, String licenseFile)
    {
        super();

        File licFile = new File(licenseFile);
        // The starting folder comes from FolderUtilsImpl, given the current license file path.
        setCurrentDirectory(new FolderUtilsImpl().getSearchPathForFileBrowser(licFile, null));

        fRes = app.getResources();

        setDialogTitle(fRes.getString("licensefile.browse.title"));
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        setApproveButtonText(fRes.getString("button.select"));
        // For a one-character string, hashCode equals that character's code, and that code becomes
        // the mnemonic key.
        setApproveButtonMnemonic(fRes.getString("button.select.mnemonic").hashCode());

        addChoosableFileFilter(new LicenseFileFilter());
    }

    private class LicenseFileFilter extends FileFilter
    {
        @Override
        public boolean accept(File file)
        {
            // Non-files such as folders are always accepted so the user can navigate through them.
            if (file.isFile())
            {
                for (LicenseFileExt fileExt : LicenseFileExt.values())
                {
                    // The name is lowercased with the root locale, so matching ignores case and
                    // does not depend on the user's locale.
                    if (file.getName().toLowerCase(Locale.ROOT).endsWith(fileExt.getExt()))
                    {
                        return true;
                    }
                }
                return false;
            }
            else
            {
                return true;
            }
        }

        @Override
        public String getDescription()
        {
            StringBuffer extensionsTxt = new StringBuffer();
            LicenseFileExt[] fileExtensions = LicenseFileExt.values();
            for (int i = 0; i < fileExtensions.length; i++)
            {
                // Builds text like "*a; *b", with "; " only between entries, then inserts it into
                // the localized description pattern.
                extensionsTxt.append("*").append(fileExtensions[i]);
                if (i < fileExtensions.length - 1) extensionsTxt.append("; ");
            }
            return MessageFormat.format(
                fRes.getString("licensefile.browse.filterdesc"),
                extensionsTxt.toString());
        }
    }
}
