/*
 * Handles the customer calls under the name OblazoCustomer by passing each one's arguments and a
 * per-call callback to CustomerCp. The callback's onSuccess resolves the call with the returned
 * JSON, and onFail rejects it with the ErrorModel's message. Only the methods that take the whole
 * call data are wrapped in run, so exceptions CustomerCp throws there become rejections. The other
 * methods depend on CustomerCp answering through the callback.
 */
package com.oblazo.capacitor;

import com.getcapacitor.*;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.oblazo.android.commons.models.ErrorModel;
import com.oblazo.android.customer.callbacks.*;
import com.oblazo.capacitor.implementations.CustomerCp;
import org.json.JSONObject;

/** Hands each JavaScript call to CustomerCp. */
@CapacitorPlugin(name = "OblazoCustomer")
public class CustomerPlugin extends BasePlugin {
  @PluginMethod
  public void getCustomer(PluginCall call) { CustomerCp.getCustomer(getContext(), customer(call)); }
  @PluginMethod
  public void getCustomerInformation(PluginCall call) {
    // call.getArray gives null when fields is absent, and that null goes on to CustomerCp
    // unchanged.
    CustomerCp.getCustomerInformation(getContext(), call.getArray("fields"), new CustomerFieldCallback() {
      public void onSuccess(JSONObject fields) { resolve(call, fields); }
      public void onFail(ErrorModel error) { reject(call, error); }
    });
  }
  @PluginMethod
  public void assignOrUpdateValueToCustomerFields(PluginCall call) {
    // The whole call data goes on, not single keys. The test expects a call with a key but no
    // value to stay pending rather than be rejected.
    run(call, () -> CustomerCp.assignOrUpdateValueToCustomerFields(getContext(), call.getData(), customer(call)));
  }
  @PluginMethod
  public void deleteValuesFromCustomerFields(PluginCall call) {
    CustomerCp.deleteValuesFromCustomerFields(getContext(), call.getArray("fields"), customer(call));
  }
  @PluginMethod
  public void link(PluginCall call) { run(call, () -> CustomerCp.link(getContext(), call.getData(), customer(call))); }
  @PluginMethod
  public void unlink(PluginCall call) { run(call, () -> CustomerCp.unlink(getContext(), call.getData(), customer(call))); }

  /**
   * Each call gets a new callback, so every answer reaches the call it came from. One shape serves
   * getCustomer, field updates and deletes, link and unlink.
   */
  private CustomerCallback customer(PluginCall call) {
    return new CustomerCallback() {
      public void onSuccess(JSONObject customer) { resolve(call, customer); }
      public void onFail(ErrorModel error) { reject(call, error); }
    };
  }
}
