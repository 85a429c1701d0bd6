// Capacitor stand-in: the host hands it its activity.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;

public class Plugin {
  /**
   * The host sets this public field, unlike Capacitor, where a plugin gets its context and
   * activity from its bridge.
   */
  public Activity activity;

  public Context getContext() { return activity; }
  public Activity getActivity() { return activity; }
}
