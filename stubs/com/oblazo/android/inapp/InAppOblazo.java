// Stand-in for the Oblazo in-app SDK, answering from Store.
package com.oblazo.android.inapp;

import android.content.Context;
import android.graphics.Color;
import android.view.*;
import android.widget.*;
import com.oblazo.android.commons.Store;
import com.oblazo.android.commons.callbacks.BaseCallback;
import com.oblazo.android.inapp.callbacks.*;
import com.oblazo.android.inapp.models.InApp;
import java.io.InputStream;
import java.net.URL;
import org.json.*;

public class InAppOblazo {
  public static void inAppGet(Context context, String code, InAppCallback callback) {
    Store.run(context, callback, state -> read(state.getString("urlInAppApi"), code));
  }

  /** Adds a plain popup to root, closable unless closeDisabled. */
  public static void showPopUp(InAppConfiguration configuration, Context context, View root, String code, ImageButton close,
      boolean closeDisabled, ShowInAppCallback callback) {
    Store.run(context, callback, state -> {
      if (state.has("dismissed " + code)) throw new JSONException(code + " was dismissed forever");
      InApp inApp = read(configuration.urlInAppApi, code);
      state.put("shown " + code, true);
      FrameLayout popup = new FrameLayout(context);
      popup.setTag(code);
      popup.setBackgroundColor(Color.DKGRAY);
      if (!closeDisabled) {
        View button = close != null ? close : new Button(context);
        if (close == null) ((Button) button).setText("Close");
        button.setOnClickListener(view -> ((ViewGroup) root).removeView(popup));
        popup.addView(button);
      }
      ((ViewGroup) root).addView(popup);
      return inApp;
    });
  }

  public static void topicsList(Context context, BaseCallback callback) {
    Store.run(context, callback, state -> new JSONObject().put("topics",
        new JSONArray(Store.codes(state, "inAppTopics", new String[0], true))));
  }

  public static void topicsSubscribe(Context context, String[] codes, InAppTopicCallback callback) {
    Store.run(context, callback, state -> Store.codes(state, "inAppTopics", codes, true));
  }

  public static void topicsUnsubscribe(Context context, String[] codes, InAppTopicCallback callback) {
    Store.run(context, callback, state -> Store.codes(state, "inAppTopics", codes, false));
  }

  private static InApp read(String urlInAppApi, String code) throws Exception {
    try (InputStream in = new URL(urlInAppApi + "/" + code).openStream()) {
      return new InApp(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
    }
  }
}
