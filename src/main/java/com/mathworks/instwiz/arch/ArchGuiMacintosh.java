/*
 * Mac variant that browses for license files with a native AWT FileDialog instead of a Swing
 * chooser. It adds light-gray scrollbar-track and table-grid colors to the UI properties. It also
 * makes every configured button non-opaque while leaving its mnemonic unset.
 */
package com.mathworks.instwiz.arch;

import com.mathworks.instutil.FolderUtilsImpl;
import com.mathworks.instwiz.InstWizardIntf;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * An ArchGui suitable for Mac.
 */
public class ArchGuiMacintosh extends ArchGuiBase
{
    @Override
    public Action createLicenseFileBrowseAction(final InstWizardIntf wizard, final JTextComponent licenseField)
    {
        return new AbstractAction()
        {
            @Override
            public void actionPerformed(final ActionEvent actionEvent)
            {
                FileDialog fd = new FileDialog(wizard.getFrame(),
                                               wizard.getResources().getString("licensefile.browse.title"),
                                               FileDialog.LOAD);

                File licenseFile = new File(licenseField.getText());
                // The starting directory comes from FolderUtilsImpl, based on the field's current
                // text; when that yields null, the dialog's directory is set to null.
                File init = new FolderUtilsImpl().getSearchPathForFileBrowser(licenseFile, null);
                fd.setDirectory(init != null ? init.getAbsolutePath() : null);
                fd.setFilenameFilter(new FilenameFilter()
                {
                    public boolean accept(File directory, String name)
                    {
                        File file = new File(directory, name);
                        // Lowercasing with Locale.ROOT keeps the suffix test independent of the
                        // default locale, so LICENSE.LIC and x.Dat both match, while directories
                        // never match because isFile is false.
                        name = name.toLowerCase(Locale.ROOT);
                        return file.isFile() && (name.endsWith(".lic") || name.endsWith(".dat"));
                    }
                });
                fd.setVisible(true);

                // getFile returns null when the user cancels, leaving the field untouched;
                // otherwise the chosen directory and file name are joined into an absolute path.
                String file = fd.getFile();
                if (file != null)
                {
                    licenseField.setText(new File(fd.getDirectory(), file).getAbsolutePath());
                }
            }
        };
    }

    @Override
    public Map<String, Object> getArchSpecificUIProperties()
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ScrollBar.track", Color.lightGray);
        // Force the gridColor to be something other than white.
        map.put("Table.gridColor", Color.lightGray);
        return map;
    }

    @Override
    public void configureButton(AbstractButton button, int mnemonic)
    {
        // Unlike the base, the mnemonic argument is ignored here and only opacity changes.
        button.setOpaque(false);
    }
}
