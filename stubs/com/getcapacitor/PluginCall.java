// Capacitor stand-in: a call, and the answer the host reads.
package com.getcapacitor;

import org.json.JSONArray;

public class PluginCall {
  private final JSObject data;
  public JSObject resolved;
  public String rejected;

  public PluginCall(JSObject data) { this.data = data; }
  public JSObject getData() { return data; }
  public String getString(String key) { return data.isNull(key) ? null : data.optString(key); }
  public void resolve() { resolve(new JSObject()); }
  public void resolve(JSObject data) { resolved = data; }
  public void reject(String message) { rejected = message; }
  /**
   * Keep-alive is ignored here, unlike Capacitor, where it keeps the call cached so it can be
   * answered again.
   */
  public void setKeepAlive(Boolean keepAlive) {}

  public JSArray getArray(String key) {
    JSONArray array = data.optJSONArray(key);
    JSArray copy = array == null ? null : new JSArray();
    for (int i = 0; copy != null && i < array.length(); i++) copy.put(array.opt(i));
    return copy;
  }
}
