// Oblazo SDK stand-in.
package com.oblazo.android.utils;

import android.content.Context;
import com.oblazo.android.callbacks.PushTokenCallback;
import com.oblazo.android.commons.Store;

public class ServiceUtils {
  public static void getPushToken(Context context, PushTokenCallback callback) {
    Store.run(context, callback, state -> Store.device(state).getString("pushToken"));
  }
}
