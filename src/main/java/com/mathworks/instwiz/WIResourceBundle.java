/*
 * Looks up strings through a stack of ResourceBundles loaded by ArchGui, returning the value from
 * the first bundle that has the key. Each bundle is inserted at the front, so one added later
 * overrides those added before; the optional resourceClassName of the fullest constructor goes in
 * after the built-in search path and so is searched first. A key found nowhere is reported to the
 * exception handler, if one is set, and becomes an empty string.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.arch.ArchGuiFactoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class WIResourceBundle implements InstUtilResourceBundle {

    /**
     * Loaded in this order but searched in reverse: a key present in both RES_Wizard and
     * RES_instutil takes the RES_instutil value.
     */
    private static final String[] PROP_SEARCH_PATH = {
            "com.mathworks.instwiz.resources.RES_generated_props",
            "com.mathworks.instwiz.resources.RES_Wizard",
            "com.mathworks.instwiz.resources.RES_Wizard_notranslation",
            "com.mathworks.instutil.resources.RES_instutil",
            "com.mathworks.instutil.resources.RES_instutil_notranslation",
    };
    private List<ResourceBundle> resourceList = new ArrayList<ResourceBundle>(6);
    private InstUtilExceptionHandler exceptionHandler;
    private ArchGui archGui;

    public WIResourceBundle() {
        this(new ArchGuiFactoryImpl().create());
    }

    public WIResourceBundle(ArchGui archGui) {
        this(null, archGui);
    }

    public WIResourceBundle(final InstUtilExceptionHandler handler, ArchGui archGui) {
        this(null, handler, archGui);
    }

    public WIResourceBundle(final String resourceClassName, final InstUtilExceptionHandler handler, ArchGui archGui) {
        this.archGui = archGui;
        exceptionHandler = handler;
        initLists();
        if (resourceClassName != null) {
            addResource(resourceClassName);
        }
    }

    public void addResource(final String resourceClassName) {
        try {
            ResourceBundle bundle = archGui.getBundle(resourceClassName);
            // Front insertion gives this bundle priority; a bundle that fails to load is skipped
            // with no report.
            resourceList.add(0, bundle);
        } catch (Throwable t) {
            // ignore
        }
    }

    private void initLists() {
        for (String element : PROP_SEARCH_PATH) {
            addResource(element);
        }
    }

    public String getString(final String key) {
        String value = null;
        int i = 0;
        int numberResourceListEntries = resourceList.size();
        while (value == null && i < numberResourceListEntries) {
            try {
                // A bundle that throws, such as on a missing key, is passed over and the search
                // moves on.
                value = resourceList.get(i).getString(key);
            } catch (Throwable t) {
                // ignore
            }
            i++;
        }

        if (value == null) {
            if (exceptionHandler != null) {
                exceptionHandler.exception(new Exception("Resource not found"), true);
            }
            value = "";
        }
        return value;
    }

    public void setExceptionHandler(final InstUtilExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }
}
