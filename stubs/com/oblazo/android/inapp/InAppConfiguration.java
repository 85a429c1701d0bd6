// Oblazo SDK stand-in: of these settings it keeps the in-app API base.
package com.oblazo.android.inapp;

import android.content.Context;
import com.oblazo.android.commons.Store;
import com.oblazo.android.commons.models.LogLevel;
import org.json.JSONException;

public class InAppConfiguration {
  String urlInAppApi;

  public void updateConfiguration(Context context) throws JSONException {
    Store.save(context, Store.load(context).put("urlInAppApi", urlInAppApi));
  }

  public static class Builder extends InAppConfiguration {
    public Builder(String appKey) {}
    public Builder setLogDebug(LogLevel level) { return this; }
    public InAppConfiguration build() { return this; }
    public Builder setUrlInAppApi(String url) { urlInAppApi = url; return this; }
  }
}
