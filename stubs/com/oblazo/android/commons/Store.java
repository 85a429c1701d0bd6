// Stand-in for the Oblazo servers: their state, kept as JSON in SharedPreferences.
package com.oblazo.android.commons;

import android.content.Context;
import com.oblazo.android.commons.models.ErrorModel;
import java.util.*;
import org.json.*;

public final class Store {
  public interface Job<T> { T run(JSONObject state) throws Exception; }

  /** Runs job on the state and saves it, then answers the callback. */
  public static <T> void run(Context context, callbacks.Callback<T> callback, Job<? extends T> job) {
    T result;
    try {
      JSONObject state = load(context);
      result = job.run(state);
      save(context, state);
    } catch (Exception e) {
      callback.onFail(new ErrorModel(e.getMessage()));
      return;
    }
    callback.onSuccess(result);
  }

  public static JSONObject load(Context context) throws JSONException {
    return new JSONObject(context.getSharedPreferences("oblazo", Context.MODE_PRIVATE).getString("state", "{}"));
  }

  public static void save(Context context, JSONObject state) {
    context.getSharedPreferences("oblazo", Context.MODE_PRIVATE).edit().putString("state", state.toString()).apply();
  }

  /** The device and customer calls fail before init. */
  public static JSONObject device(JSONObject state) throws JSONException {
    if (!state.has("device")) throw new JSONException("not initialized");
    return state.getJSONObject("device");
  }

  /** Adds the codes to the set under key, or removes them. */
  public static String[] codes(JSONObject holder, String key, String[] codes, boolean add) throws JSONException {
    Set<String> set = new LinkedHashSet<>();
    JSONArray stored = holder.optJSONArray(key);
    for (int i = 0; stored != null && i < stored.length(); i++) set.add(stored.getString(i));
    for (String code : codes) if (add) set.add(code); else set.remove(code);
    holder.put(key, new JSONArray(set));
    return set.toArray(new String[0]);
  }
}
