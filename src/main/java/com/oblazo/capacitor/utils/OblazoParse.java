/*
 * Converts call parameters into the types the SDK methods take, and turns a Push into the JSON
 * sent back to JavaScript.
 */
package com.oblazo.capacitor.utils;

import com.oblazo.android.commons.models.Channel;
import com.oblazo.android.models.Push;
import java.util.*;
import org.json.*;

/** A call's parameters as the SDK takes them, and a push as JSON. */
public class OblazoParse {
  public static ArrayList<String> parseArrayList(JSONArray array) {
    ArrayList<String> list = new ArrayList<>();
    // A null array gives an empty list. optString turns each element into text, e.g. [1,"a"] gives
    // "1" and "a".
    for (int i = 0; array != null && i < array.length(); i++) {
      list.add(array.optString(i));
    }
    return list;
  }

  public static Channel parseChannel(String name) {
    // The name is upper-cased in the root locale before the lookup, so eMail finds EMAIL. An
    // unknown name throws IllegalArgumentException from valueOf.
    return Channel.valueOf(name.toUpperCase(Locale.ROOT));
  }

  public static JSONObject jsonFromPush(Push push) throws JSONException {
    // Only these five fields are copied. put with a null value leaves the key out, so a push with
    // no title has no title entry.
    return new JSONObject().put("appKey", push.getAppKey()).put("id", push.getId()).put("title", push.getTitle())
        .put("body", push.getBody()).put("data", push.getData());
  }
}
