/*
 * The plugins pass their work to these helpers as Body lambdas. run turns any exception into a
 * rejection carrying its message. The resolve helpers wrap the result for Capacitor.
 */
package com.oblazo.capacitor;

import com.getcapacitor.*;
import com.oblazo.android.commons.models.ErrorModel;
import com.oblazo.capacitor.utils.OblazoParse;
import java.util.Map;
import org.json.JSONObject;

/** Answers a call with the SDK's answer as JSON, or rejects it with the error's message. */
abstract class BasePlugin extends Plugin {
  interface Body {
    void run() throws Exception;
  }

  static void run(PluginCall call, Body body) {
    try {
      body.run();
    } catch (Exception e) {
      call.reject(e.getMessage());
    }
  }

  /**
   * call.resolve runs only if body returns normally, so a thrown exception rejects the call
   * instead of resolving it.
   */
  static void resolveAfter(PluginCall call, Body body) {
    run(call, () -> {
      body.run();
      call.resolve();
    });
  }

  static void resolve(PluginCall call, JSONObject data) {
    // A null result resolves as an empty object. The copy through toString sits inside run, so a
    // JSONException from it rejects the call.
    run(call, () -> call.resolve(data == null ? new JSObject() : new JSObject(data.toString())));
  }

  static void resolve(PluginCall call, String key, Object value) {
    // value must not be null: Map.of throws NullPointerException for it before run is reached. A
    // String[] becomes a JSON array, e.g. {topics:[b]}.
    resolve(call, new JSONObject(Map.of(key, value)));
  }

  static void reject(PluginCall call, ErrorModel error) {
    call.reject(error.getErrorMessage());
  }

  static String[] topicCodes(PluginCall call) {
    // A missing topics key gives an empty array, because parseArrayList reads a null array as
    // empty.
    return OblazoParse.parseArrayList(call.getArray("topics")).toArray(new String[0]);
  }
}
