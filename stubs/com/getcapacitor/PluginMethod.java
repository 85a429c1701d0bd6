// Capacitor stand-in.
package com.getcapacitor;

/**
 * Without runtime retention this annotation cannot be seen by reflection, unlike Capacitor's,
 * which is read at runtime.
 */
public @interface PluginMethod {}
