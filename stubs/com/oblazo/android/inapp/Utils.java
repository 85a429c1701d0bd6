// Oblazo SDK stand-in: its in-app utilities.
package com.oblazo.android.inapp;

import android.content.*;
import com.oblazo.android.commons.Store;
import com.oblazo.android.commons.models.CoreAction;
import com.oblazo.android.inapp.callbacks.GetInAppCallback;
import com.oblazo.android.inapp.models.InApp;
import org.json.*;

public final class Utils {
  /** The stand-in has no servers to report to. */
  public enum EventUtils {
    INSTANCE;
    public void sendEventPrint(Context context, InApp inApp) {}
    public void sendEventClick(Context context, InApp inApp) {}
  }

  public enum InAppUtils {
    INSTANCE;
    public void inAppWasClicked(Context context, InApp inApp, CoreAction action, Intent intent, boolean isApp) {
      EventUtils.INSTANCE.sendEventClick(context, inApp);
      if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  public enum PopUpUtils {
    INSTANCE;
    public void addNewInAppToDismissForever(Context context, InApp inApp) throws JSONException {
      Store.save(context, Store.load(context).put("dismissed " + inApp.toJSON().optString("schemaCode"), true));
    }
  }

  public enum ServiceUtils {
    INSTANCE;
    public void registerServices(Context context, InAppConfiguration configuration) {}
  }

  public enum ShowInAppUtils {
    INSTANCE;
    public void inAppWasGot(Context context, String code, GetInAppCallback callback) {
      Store.run(context, callback, state -> state.has("shown " + code));
    }
  }
}
