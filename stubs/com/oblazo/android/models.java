// Oblazo SDK stand-in: its models package, as one class.
package com.oblazo.android;

import android.content.Context;
import org.json.*;

public final class models {
  /** {deviceId, pushToken, enabled, externalCode} */
  public static class Device {
    private final JSONObject json;

    public Device(JSONObject json) { this.json = json; }
    public JSONObject toJSON() { return json; }
  }

  /** {appKey, id, title, body, data} */
  public static class Push {
    private final JSONObject json;

    public Push(String json) throws JSONException { this(null, new JSONObject(json)); }
    public Push(Context context, String json) throws JSONException { this(context, new JSONObject(json)); }
    public Push(Context context, JSONObject json) { this.json = json; }
    public String getAppKey() { return get("appKey"); }
    public String getId() { return get("id"); }
    public String getTitle() { return get("title"); }
    public String getBody() { return get("body"); }
    public JSONObject getData() { return json.optJSONObject("data"); }
    private String get(String key) { return json.isNull(key) ? null : json.optString(key); }
  }
}
