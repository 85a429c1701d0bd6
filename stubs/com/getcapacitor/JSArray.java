// Capacitor stand-in.
package com.getcapacitor;

/**
 * Only the no-argument constructor exists in this stub, unlike Capacitor's JSArray, which can also
 * be built from JSON text or a collection.
 */
public class JSArray extends org.json.JSONArray {}
