// Stand-in for the maker's instutil library (not available here). The Windows registry belongs to
// the host, so this Machine keeps an in-memory registry: keys and names ignore case, as Windows does.
package com.mathworks.instutil;

import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Machine {
    private final Map<String, Map<String, String>> registry = new HashMap<String, Map<String, String>>();

    /** True when the desktop reports the Windows high contrast setting as on. */
    public boolean isHighContrast() {
        return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on"));
    }

    /** Fails when the key was never created; a missing name gives null. */
    public synchronized String getRegKeyValue(String root, String key, String name) {
        return existingKey(root, key).get(lower(name));
    }

    /** Creates the key when it is missing, as setting a value does on Windows. */
    public synchronized void setRegKeyValue(String root, String key, String name, String value) {
        createRegKey(root, key);
        existingKey(root, key).put(lower(name), value);
    }

    public synchronized void createRegKey(String root, String key) {
        if (!registry.containsKey(path(root, key))) {
            registry.put(path(root, key), new HashMap<String, String>());
        }
    }

    public synchronized void deleteRegKey(String root, String key) {
        existingKey(root, key);
        registry.remove(path(root, key));
    }

    private Map<String, String> existingKey(String root, String key) {
        Map<String, String> values = registry.get(path(root, key));
        if (values == null) {
            throw new IllegalStateException("Registry key not found: " + root + '\\' + key);
        }
        return values;
    }

    private static String path(String root, String key) {
        return lower(root + '\\' + key);
    }

    private static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }
}
