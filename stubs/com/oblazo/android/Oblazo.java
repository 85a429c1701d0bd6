// Stand-in for the Oblazo push SDK, answering from Store.
package com.oblazo.android;

import android.content.Context;
import com.oblazo.android.callbacks.*;
import com.oblazo.android.commons.Store;
import com.oblazo.android.models.Device;
import java.util.*;
import org.json.JSONObject;

public class Oblazo {
  public static void init(Context context, Configuration configuration, InitCallBack callback) {
    Store.run(context, callback, state -> {
      if (!state.has("device")) state.put("device", new JSONObject().put("deviceId", UUID.randomUUID().toString())
          .put("pushToken", UUID.randomUUID().toString()).put("enabled", true));
      return new Device(Store.device(state));
    });
  }

  public static void deviceGet(Context context, DeviceCallback callback) { Store.run(context, callback, state -> new Device(Store.device(state))); }
  public static void deviceEnable(Context context, DeviceCallback callback) { set(context, "enabled", true, callback); }
  public static void deviceDisable(Context context, DeviceCallback callback) { set(context, "enabled", false, callback); }
  public static void logOut(Context context, DeviceCallback callback) { set(context, "externalCode", null, callback); }

  public static void logIn(Context context, String externalId, DeviceCallback callback) {
    Store.run(context, callback, state -> new Device(Store.device(state).put("externalCode", Objects.requireNonNull(externalId, "no externalId"))));
  }

  public static void topicsList(Context context, TopicsCallback callback) { topicsSubscribe(context, new String[0], callback); }

  public static void topicsSubscribe(Context context, String[] codes, TopicsCallback callback) {
    Store.run(context, callback, state -> Store.codes(state, "topics", codes, true));
  }

  public static void topicsUnsubscribe(Context context, String[] codes, TopicsCallback callback) {
    Store.run(context, callback, state -> Store.codes(state, "topics", codes, false));
  }

  public static void sendCustomEvent(Context context, String event, JSONObject customData, EventCallback callback) {
    Store.run(context, callback, state -> state.append("events", new JSONObject().put("event", Objects.requireNonNull(event, "no event name"))
        .put("customData", customData)));
  }

  /** A null value removes the key. */
  private static void set(Context context, String key, Object value, DeviceCallback callback) {
    Store.run(context, callback, state -> new Device(Store.device(state).put(key, value)));
  }
}
