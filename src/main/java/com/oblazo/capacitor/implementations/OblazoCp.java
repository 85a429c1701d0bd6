/*
 * Static adapters for the core SDK: initialization from a JSON configuration, device state,
 * topics, custom events, push-token lookup, push parsing and recognition, and login/logout.
 * initialize collects settings into local defaults and calls the SDK only when both appKey and
 * senderId are present. getPush and isOblazoPushNotification both build a Push model: the first
 * from an intent extra, returning JSON or null; the second from a JSON object, answering through
 * the plugin call. The other methods forward their arguments and callback unchanged.
 */
package com.oblazo.capacitor.implementations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.getcapacitor.PluginCall;
import com.oblazo.android.Configuration;
import com.oblazo.android.Oblazo;
import com.oblazo.android.callbacks.DeviceCallback;
import com.oblazo.android.callbacks.EventCallback;
import com.oblazo.android.callbacks.InitCallBack;
import com.oblazo.android.callbacks.PushTokenCallback;
import com.oblazo.android.callbacks.TopicsCallback;
import com.oblazo.android.models.Push;
import com.oblazo.android.utils.ServiceUtils;
import com.oblazo.capacitor.utils.OblazoParse;

import org.json.JSONException;
import org.json.JSONObject;

public class OblazoCp {

    /**
     * Reads the configuration from params and initializes the SDK. A flag that is not a boolean
     * keeps its default.
     */
    public static void initialize(Context context, String defaultActivityName, JSONObject params, InitCallBack callback) {
        String appKey = null;
        String senderId = null;
        String productVersion = null;
        String productName = null;
        boolean isRequestLocationEnabled = false;
        // The device and inbox URLs start with these defaults and change only when urlDeviceApi or
        // urlInboxApi is given.
        String urlDeviceApi = "https://device-api.oblazo.com/v1";
        String urlInboxApi = "https://inbox-api.oblazo.com/v1";
        boolean isWifiFilterEnabled = false;

        // A JSONException is printed and not rethrown. Values read before the failing key are
        // kept, and later keys keep their defaults.
        try {
            if (params.length() > 0) {
                if (params.has("appKey")) {
                    appKey = params.getString("appKey");
                }

                if (params.has("senderId")) {
                    senderId = params.getString("senderId");
                }

                if (params.has("requestLocation")) {
                    // Android's optBoolean also accepts a string "true" or "false", so
                    // {"requestLocation":"true"} turns location requests on.
                    isRequestLocationEnabled = params.optBoolean("requestLocation");
                }

                if (params.has("productName")) {
                    productName = params.getString("productName");
                }

                if (params.has("productVersion")) {
                    productVersion = params.getString("productVersion");
                }

                if (params.has("wifiFilterEnabled")) {
                    isWifiFilterEnabled = params.optBoolean("wifiFilterEnabled");
                }

                if (params.has("urlDeviceApi")) {
                    urlDeviceApi = params.getString("urlDeviceApi");
                }

                // Read but not passed on to the configuration
                if (params.has("urlInAppApi")) {
                    params.getString("urlInAppApi");
                }

                if (params.has("urlInboxApi")) {
                    urlInboxApi = params.getString("urlInboxApi");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without both appKey and senderId, no initialization takes place and the callback is not
        // called.
        if (appKey != null && senderId != null) {
            Oblazo.init(context, new Configuration.Builder(appKey, senderId)
                    .setDefaultActivity(defaultActivityName)
                    .setAutoRequestPermissionLocation(isRequestLocationEnabled)
                    .setProductName(productName)
                    .setProductVersion(productVersion)
                    .wifiFilterEnabled(isWifiFilterEnabled)
                    .setUrlDeviceApi(urlDeviceApi)
                    .setUrlInboxApi(urlInboxApi)
                    .build(), callback);
        }
    }

    public static void deviceGet(Context context, DeviceCallback callback) {
        Oblazo.deviceGet(context, callback);
    }

    public static void deviceEnable(Context context, DeviceCallback callback) {
        Oblazo.deviceEnable(context, callback);
    }

    public static void deviceDisable(Context context, DeviceCallback callback) {
        Oblazo.deviceDisable(context, callback);
    }

    public static void topicsList(Context context, TopicsCallback callback) {
        Oblazo.topicsList(context, callback);
    }

    public static void topicsSubscribe(Context context, String[] params, TopicsCallback callback) {
        Oblazo.topicsSubscribe(context, params, callback);
    }

    public static void topicsUnsubscribe(Context context, String[] params, TopicsCallback callback) {
        Oblazo.topicsUnsubscribe(context, params, callback);
    }

    public static void sendCustomEvent(Context context, JSONObject params, EventCallback callback) throws JSONException {
        String eventName = null;
        JSONObject customData = null;

        if (params.has("event")) {
            eventName = params.getString("event");
        }

        if (params.has("customData")) {
            // customData is read as text and parsed again. A nested object works because getString
            // returns its JSON text: {"customData":{"sku":"a1"}} yields {"sku":"a1"}. Text that is
            // not a JSON object throws a JSONException to the caller.
            customData = new JSONObject(params.getString("customData"));
        }

        // eventName and customData are null when their keys are absent and are passed on as null.
        Oblazo.sendCustomEvent(context, eventName, customData, callback);
    }

    public static JSONObject getPush(Context context, Intent intent) throws JSONException {
        JSONObject pushParams = null;
        Push push = null;

        // The result stays null unless the intent has extras containing the push key.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("com.oblazo.android.EXTRA_PUSH")) {
                    // The Push constructor that takes a context is used when a context is
                    // available; otherwise the one that takes only the payload text is used.
                    if (context != null) {
                        push = new Push(context, extras.getString("com.oblazo.android.EXTRA_PUSH"));
                    } else {
                        push = new Push(extras.getString("com.oblazo.android.EXTRA_PUSH"));
                    }
                    pushParams = OblazoParse.jsonFromPush(push);
                }
            }
        }
        return pushParams;
    }

    public static void getToken(Context context, PushTokenCallback callback) {
        ServiceUtils.getPushToken(context, callback);
    }

    public static void isOblazoPushNotification(Context context, JSONObject params, PluginCall call) throws JSONException {
        Push push = null;
        // A null params leaves push null, which leads to the rejection below.
        if (params != null) {
            push = new Push(context, params);
        }

        // A payload counts as a push from this SDK only if the Push built from it carries an app
        // key.
        if (push == null || push.getAppKey() == null) {
            call.reject("Not a Oblazo Push");
        } else {
            // A one-shot answer: the bridge keeps no call after resolve.
            call.setKeepAlive(false);
            call.resolve();
        }
    }

    public static void logIn(Context context, String externalId, DeviceCallback callback) {
        // externalId goes to the SDK as given; the result returns through the device callback.
        Oblazo.logIn(context, externalId, callback);
    }

    public static void logOut(Context context, DeviceCallback callback) {
        // Logs the device out through the SDK; this is the same call unlink makes before unlinking
        // the customer.
        Oblazo.logOut(context, callback);
    }
}
