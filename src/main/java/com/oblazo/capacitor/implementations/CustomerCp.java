/*
 * Static adapters turn plugin arguments into customer-profile SDK calls: reading the profile,
 * reading, updating or deleting named fields, and linking or unlinking the customer. Each method
 * parses its arguments and hands the caller's callback straight to the SDK, so every result comes
 * back through that callback. Linking and unlinking are two-step chains: the device is first
 * logged in or out, and the customer is linked or unlinked on a channel only from that step's
 * success callback. The channel is PUSH unless the arguments name another one.
 */
package com.oblazo.capacitor.implementations;

import android.content.Context;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.oblazo.android.Oblazo;
import com.oblazo.android.callbacks.DeviceCallback;
import com.oblazo.android.commons.models.Channel;
import com.oblazo.android.commons.models.ErrorModel;
import com.oblazo.android.customer.CustomerOblazo;
import com.oblazo.android.customer.callbacks.CustomerCallback;
import com.oblazo.android.customer.callbacks.CustomerFieldCallback;
import com.oblazo.android.models.Device;
import com.oblazo.capacitor.utils.OblazoParse;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerCp {

    public static void getCustomer(Context context, final CustomerCallback callback) {
        CustomerOblazo.INSTANCE.getCustomer(context, callback);
    }

    public static void getCustomerInformation(Context context, JSArray params, final CustomerFieldCallback callback) {
        // The JS array of field names becomes a Java list before the SDK call; an empty array
        // yields an empty list.
        ArrayList<String> fields = OblazoParse.parseArrayList(params);
        CustomerOblazo.INSTANCE.getCustomerInformation(context, fields, callback);
    }

    /**
     * Sends one key/value pair as a single-entry object, so {"key":"age","value":"30"} becomes
     * {"age":"30"}; updating several fields takes one call per field.
     */
    public static void assignOrUpdateValueToCustomerFields(Context context, JSObject params, final CustomerCallback callback) throws JSONException {
        JSONObject values = new JSONObject();
        String key = null, value = null;

        if (params.has("key")) {
            key = params.getString("key");
        }
        if (params.has("value")) {
            value = params.getString("value");
        }

        // A request is made only when both key and value were given; otherwise the method returns
        // without calling the SDK.
        if (key != null && value != null) {
            values.put(key, value);
            CustomerOblazo.INSTANCE.updateValueToCustomerFields(context, values, callback);
        }
    }

    public static void deleteValuesFromCustomerFields(Context context, JSONArray params, final CustomerCallback callback) {
        ArrayList<String> fields = OblazoParse.parseArrayList(params);
        CustomerOblazo.INSTANCE.deleteValuesFromCustomerFields(context, fields, callback);
    }

    public static void link(final Context context, JSObject params, final CustomerCallback callback) throws JSONException {
        String externalId = null;
        // PUSH is used when params is null or empty, or when it has no channel entry.
        Channel channel = Channel.PUSH;

        if (params != null && params.length() > 0) {
            if (params.has("externalId")) {
                externalId = params.getString("externalId");
            }
            if (params.has("channel") && params.getString("channel") != null) {
                channel = OblazoParse.parseChannel(Objects.requireNonNull(params.getString("channel")));
            }
        }

        // The anonymous callback can only capture effectively final locals, and channel is
        // reassigned above, so a final copy is taken.
        final Channel finalChannel = channel;
        // Linking waits for the login result. When externalId is absent, it is passed to the login
        // call as null.
        Oblazo.logIn(context, externalId, new DeviceCallback(context) {
            @Override
            public void onSuccess(Device device) {
                CustomerOblazo.INSTANCE.linkCustomer(context, finalChannel, callback);
            }

            @Override
            public void onFail(ErrorModel error) {
                // A login failure goes to the customer callback, so the caller sees one failure
                // path for both steps.
                callback.onFail(error);
            }
        });
    }

    /**
     * Mirrors link: the device is logged out first, and the customer is unlinked on the chosen
     * channel only after that succeeds.
     */
    public static void unlink(final Context context, JSObject params, final CustomerCallback callback) throws JSONException {
        Channel channel = Channel.PUSH;
        if (params != null && params.length() > 0) {
            if (params.has("channel") && params.getString("channel") != null) {
                channel = OblazoParse.parseChannel(Objects.requireNonNull(params.getString("channel")));
            }
        }

        final Channel finalChannel = channel;
        Oblazo.logOut(context, new DeviceCallback(context) {
            @Override
            public void onSuccess(Device device) {
                CustomerOblazo.INSTANCE.unlinkCustomer(context, finalChannel, callback);
            }

            @Override
            public void onFail(ErrorModel error) {
                callback.onFail(error);
            }
        });
    }
}
