/*
 * Detects component names whose toString values collide across several constant arrays, such as
 * the values() of more than one enum.
 */
package com.mathworks.instwiz.resources;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class ComponentNameUtility {

    private ComponentNameUtility() {
    }

    /**
     * Groups every constant by its toString into insertion-ordered sets, then drops groups of size
     * one. For example, A.OK and B.OK both printing "OK" give {OK=[A.OK, B.OK]}. Empty input gives
     * an empty map, and a constant passed twice counts once because the set ignores duplicates.
     */
    public static Map<String, Collection<ComponentName>> getComponentNamesWithNonUniqueStrings(ComponentName[]... enumConstantsArray) {
        Map<String, Collection<ComponentName>> nonUniqueStringsMap = new LinkedHashMap<String, Collection<ComponentName>>();
        for (ComponentName[] enumConstants : enumConstantsArray) {
            for (ComponentName enumConstant : enumConstants) {
                String nameString = enumConstant.toString();
                if (nonUniqueStringsMap.get(nameString) == null) {
                    nonUniqueStringsMap.put(nameString, new LinkedHashSet<ComponentName>());
                }
                nonUniqueStringsMap.get(nameString).add(enumConstant);
            }
        }

        // Iterating over a copied key array lets entries be removed without a
        // ConcurrentModificationException.
        for (String nameString : nonUniqueStringsMap.keySet().toArray(new String[0])) {
            if (nonUniqueStringsMap.get(nameString).size() == 1) {
                nonUniqueStringsMap.remove(nameString);
            }
        }
        return nonUniqueStringsMap;
    }

}
