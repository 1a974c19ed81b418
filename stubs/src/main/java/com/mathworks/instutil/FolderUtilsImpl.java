// Stand-in for the maker's instutil library (not available here): folder helpers.
package com.mathworks.instutil;

import java.io.File;

public class FolderUtilsImpl {
    /** The absolute path of the file's folder. */
    public String getParent(File file) {
        return file.getAbsoluteFile().getParent();
    }

    /** The nearest existing folder of the path, climbing up; the fallback when there is none. */
    public File getSearchPathForFileBrowser(File file, File fallback) {
        File folder = file.getAbsoluteFile();
        while (folder != null && !folder.isDirectory()) {
            folder = folder.getParentFile();
        }
        return folder != null ? folder : fallback;
    }
}
