// Oblazo SDK stand-in: its models package, as one class.
package com.oblazo.android.inapp;

import com.oblazo.android.commons.models.CoreAction;
import org.json.*;

public final class models {
  /** {inAppId, schemaCode, properties: {action: {type, url}}} */
  public static class InApp {
    private final JSONObject json;

    public InApp(JSONObject json) { this.json = json; }
    public InAppProperties getProperties() { return json.has("properties") ? new InAppProperties(json.optJSONObject("properties")) : null; }
    public JSONObject toJSON() { return json; }
  }

  public static class InAppProperties {
    private final JSONObject json;

    public InAppProperties(JSONObject json) { this.json = json; }
    public CoreAction getAction() { return json.has("action") ? new CoreAction(json.optJSONObject("action")) : null; }
  }
}
