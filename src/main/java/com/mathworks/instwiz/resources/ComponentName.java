/*
 * Marker interface that ties this package's name enums to the shared wizard ComponentName type.
 */
package com.mathworks.instwiz.resources;

public interface ComponentName extends com.mathworks.instutil.wizard.ComponentName {

}
