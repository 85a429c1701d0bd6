/*
 * Static adapters for in-app messaging: fetching messages, reporting shown, clicked and dismissed
 * messages, sending print and click events, showing popups and handling in-app topics.
 * inAppWasShown and showPopUp share one setup sequence: they build a configuration from an app key
 * and an API base, register the SDK services with it, store it, and only then make the in-app
 * call. The click, dismiss and event methods rebuild an InApp model from the JSON they receive on
 * every call. Topic and fetch methods pass their arguments through unchanged.
 */
package com.oblazo.capacitor.implementations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.getcapacitor.JSObject;
import com.oblazo.android.commons.callbacks.BaseCallback;
import com.oblazo.android.commons.models.CoreAction;
import com.oblazo.android.commons.models.LogLevel;
import com.oblazo.android.inapp.InAppConfiguration;
import com.oblazo.android.inapp.InAppOblazo;
import com.oblazo.android.inapp.Utils.EventUtils;
import com.oblazo.android.inapp.Utils.InAppUtils;
import com.oblazo.android.inapp.Utils.PopUpUtils;
import com.oblazo.android.inapp.Utils.ServiceUtils;
import com.oblazo.android.inapp.Utils.ShowInAppUtils;
import com.oblazo.android.inapp.callbacks.GetInAppCallback;
import com.oblazo.android.inapp.callbacks.InAppCallback;
import com.oblazo.android.inapp.callbacks.InAppTopicCallback;
import com.oblazo.android.inapp.callbacks.ShowInAppCallback;
import com.oblazo.android.inapp.models.InApp;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppCp {

    public static void inAppGet(Context context, String params, InAppCallback callback) {
        InAppOblazo.inAppGet(context, params, callback);
    }

    public static void inAppWasShown(Context context, JSObject params, GetInAppCallback callback) throws JSONException {
        // The default base already has the versioned path, but an override is domainInApp +
        // "/inapp". So a domain D gives D/inapp, and any version segment must be part of D.
        String urlInAppApi = "https://device-api.oblazo.com/v2/inapp";
        String inAppSchemaCode = null;
        String appKey = "";

        if (params.has("inAppSchemaCode")) {
            inAppSchemaCode = params.getString("inAppSchemaCode");
        }

        if (params.has("appKey")) {
            appKey = params.getString("appKey");
        }

        if (params.has("domainInApp")) {
            urlInAppApi = params.getString("domainInApp") + "/inapp";
        }
        InAppConfiguration.Builder builder = new InAppConfiguration.Builder(appKey);
        builder.setUrlInAppApi(urlInAppApi);
        // Debug logging is set only on this path; showPopUp builds its configuration without it.
        builder.setLogDebug(LogLevel.DEBUG);
        InAppConfiguration inAppConfiguration = builder.build();

        // Services are registered and the configuration is stored before the lookup, so the lookup
        // runs under the configuration just built.
        ServiceUtils.INSTANCE.registerServices(context, inAppConfiguration);
        inAppConfiguration.updateConfiguration(context);

        // inAppSchemaCode stays null when the key is absent and is passed through as null.
        ShowInAppUtils.INSTANCE.inAppWasGot(context, inAppSchemaCode, callback);
    }

    public static void addNewInAppClick(Context context, JSONObject params) throws JSONException {
        InApp inApp = new InApp(params);
        // Nothing is reported unless the message has both properties and an action.
        if (inApp.getProperties() != null && inApp.getProperties().getAction() != null) {
            CoreAction.Type actionType = inApp.getProperties().getAction().getType();
            Intent intent = inApp.getProperties().getAction().getIntent(context);
            // isApp is true only for APP-type actions; the intent is resolved from the action
            // whatever its type.
            boolean isApp = (actionType == CoreAction.Type.APP);

            InAppUtils.INSTANCE.inAppWasClicked(context, inApp, inApp.getProperties().getAction(), intent, isApp);
        }
    }

    public static void addNewInAppToDismissForever(Context context, JSONObject params) throws JSONException {
        InApp inApp = new InApp(params);
        // The message is rebuilt from the JSON and recorded as dismissed permanently.
        PopUpUtils.INSTANCE.addNewInAppToDismissForever(context, inApp);
    }

    public static void showPopUp(Context context, JSONObject params, Activity activity, ShowInAppCallback callback) throws JSONException {
        String urlInAppApi = "https://device-api.oblazo.com/v2/inapp";
        String inAppSchemaCode = null;
        String appKey = "";
        boolean isCloseIconDisabled = false;
        String imageFileName = null;

        ImageButton imageCloseButton = null;

        if (params.has("inAppSchemaCode")) {
            inAppSchemaCode = params.getString("inAppSchemaCode");
        }

        if (params.has("appKey")) {
            appKey = params.getString("appKey");
        }

        if (params.has("domainInApp")) {
            urlInAppApi = params.getString("domainInApp") + "/inapp";
        }

        // The close button image is looked up by drawable name in the app's own package.
        // Resources.getIdentifier returns 0 when no drawable has that name.
        if (params.has("imageCloseButtonName")) {
            imageFileName = params.getString("imageCloseButtonName");
            imageCloseButton = new ImageButton(context);
            imageCloseButton.setBackgroundColor(Color.TRANSPARENT);
            imageCloseButton.setImageResource(context.getResources().getIdentifier(imageFileName, "drawable", context.getPackageName()));
        }

        if (params.has("closeIconDisabled")) {
            // JSONObject.getBoolean accepts a boolean or the strings "true"/"false". Any other
            // value throws a JSONException out of this method before anything is shown.
            isCloseIconDisabled = params.getBoolean("closeIconDisabled");
        }

        // With no schema code, no configuration is built and no popup request is made.
        if (inAppSchemaCode != null) {
            // The popup is attached to the root view of the activity's content, so the activity
            // must already have its content view set.
            View contentView = activity.findViewById(android.R.id.content).getRootView();

            InAppConfiguration.Builder builder = new InAppConfiguration.Builder(appKey);
            builder.setUrlInAppApi(urlInAppApi);
            InAppConfiguration inAppConfiguration = builder.build();

            ServiceUtils.INSTANCE.registerServices(context, inAppConfiguration);
            inAppConfiguration.updateConfiguration(context);

            InAppOblazo.showPopUp(inAppConfiguration, context, contentView, inAppSchemaCode, imageCloseButton, isCloseIconDisabled, callback);
        }
    }

    public static void eventPrintInAppRequest(Context context, JSONObject params) throws JSONException {
        InApp inApp = new InApp(params);
        // The print event is sent for the message rebuilt from params; a params object InApp
        // cannot parse throws before sending.
        EventUtils.INSTANCE.sendEventPrint(context, inApp);
    }

    public static void eventClickInAppRequest(Context context, JSONObject params) throws JSONException {
        InApp inApp = new InApp(params);
        // Same as the print event, but it records a click.
        EventUtils.INSTANCE.sendEventClick(context, inApp);
    }

    public static void topicsList(Context context, BaseCallback callback) {
        InAppOblazo.topicsList(context, callback);
    }

    public static void topicsSubscribe(Context context, String[] params, InAppTopicCallback callback) {
        // Topic names pass through as given; the result comes back through the topic callback.
        InAppOblazo.topicsSubscribe(context, params,callback);
    }

    public static void topicsUnsubscribe(Context context, String[] params, InAppTopicCallback callback) {
        InAppOblazo.topicsUnsubscribe(context, params,callback);
    }
}
