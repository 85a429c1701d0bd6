// Oblazo SDK stand-in: its models package, as one class.
package com.oblazo.android.commons;

import android.content.*;
import android.net.Uri;
import org.json.JSONObject;

public final class models {
  public enum Channel { PUSH, EMAIL, SMS }
  public enum LogLevel { DEBUG }

  public static class ErrorModel {
    private final String errorMessage;

    public ErrorModel(String errorMessage) { this.errorMessage = errorMessage; }
    public String getErrorMessage() { return errorMessage; }
  }

  /** {type, url} */
  public static class CoreAction {
    public enum Type { APP, URL }

    private final JSONObject json;

    public CoreAction(JSONObject json) { this.json = json; }
    public Type getType() { return Type.valueOf(json.optString("type")); }

    public Intent getIntent(Context context) {
      if (getType() == Type.URL) return new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url")));
      return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
  }
}
