// Stand-in for the Oblazo customer SDK, answering from Store.
package com.oblazo.android.customer;

import android.content.Context;
import com.oblazo.android.commons.Store;
import com.oblazo.android.commons.models.Channel;
import com.oblazo.android.customer.callbacks.*;
import java.util.*;
import org.json.*;

public enum CustomerOblazo {
  INSTANCE;

  public void getCustomer(Context context, CustomerCallback callback) { change(context, callback, customer -> customer); }

  /** The named fields that are set, or all when none is named. */
  public void getCustomerInformation(Context context, ArrayList<String> names, CustomerFieldCallback callback) {
    Store.run(context, callback, state -> {
      JSONObject fields = customer(state).getJSONObject("fields");
      return names.isEmpty() ? fields : new JSONObject(fields, names.toArray(new String[0]));
    });
  }

  public void updateValueToCustomerFields(Context context, JSONObject values, CustomerCallback callback) {
    change(context, callback, customer -> {
      for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
        String key = keys.next();
        customer.getJSONObject("fields").put(key, values.get(key));
      }
      return customer;
    });
  }

  public void deleteValuesFromCustomerFields(Context context, ArrayList<String> names, CustomerCallback callback) {
    change(context, callback, customer -> {
      for (String name : names) customer.getJSONObject("fields").remove(name);
      return customer;
    });
  }

  public void linkCustomer(Context context, Channel channel, CustomerCallback callback) { link(context, channel, true, callback); }
  public void unlinkCustomer(Context context, Channel channel, CustomerCallback callback) { link(context, channel, false, callback); }

  private static void link(Context context, Channel channel, boolean add, CustomerCallback callback) {
    change(context, callback, customer -> Store.codes(customer, "channels", new String[] {channel.name()}, add));
  }

  private static void change(Context context, CustomerCallback callback, Store.Job<?> change) {
    Store.run(context, callback, state -> {
      JSONObject customer = customer(state);
      change.run(customer);
      return customer;
    });
  }

  /** {customerId: the device's externalCode, fields, channels} */
  private static JSONObject customer(JSONObject state) throws JSONException {
    JSONObject device = Store.device(state);
    if (!state.has("customer")) state.put("customer", new JSONObject().put("fields", new JSONObject()).put("channels", new JSONArray()));
    return state.getJSONObject("customer").put("customerId", device.opt("externalCode"));
  }
}
