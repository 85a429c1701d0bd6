// Capacitor stand-in.
package com.getcapacitor;

import org.json.*;

/**
 * Capacitor's JSObject also has typed getters and put overloads that return JSObject; this stub
 * has only the two constructors.
 */
public class JSObject extends JSONObject {
  public JSObject() {}
  public JSObject(String json) throws JSONException { super(json); }
}
