/*
 * Handles the push calls under the name Oblazo by forwarding each to OblazoCp with the context and
 * a callback built for that call. The device calls (initialize, deviceGet, enable, disable, logIn,
 * logOut) share one callback shape that resolves with the device's JSON. Topic calls resolve with
 * {topics: [...]}. getPush returns its result directly instead of through a callback.
 * isOblazoPushNotification passes the PluginCall itself, so OblazoCp answers it.
 */
package com.oblazo.capacitor;

import com.getcapacitor.*;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.oblazo.android.callbacks.*;
import com.oblazo.android.commons.models.ErrorModel;
import com.oblazo.android.models.Device;
import com.oblazo.capacitor.implementations.OblazoCp;

/** Hands each JavaScript call to OblazoCp. */
@CapacitorPlugin(name = "Oblazo")
public class OblazoPlugin extends BasePlugin {
  @PluginMethod
  public void initialize(PluginCall call) { OblazoCp.initialize(getContext(), getActivity().getClass().getName(), call.getData(), device(call)); }
  @PluginMethod
  public void deviceGet(PluginCall call) { OblazoCp.deviceGet(getContext(), device(call)); }
  @PluginMethod
  public void deviceEnable(PluginCall call) { OblazoCp.deviceEnable(getContext(), device(call)); }
  @PluginMethod
  public void deviceDisable(PluginCall call) { OblazoCp.deviceDisable(getContext(), device(call)); }
  @PluginMethod
  public void topicsList(PluginCall call) { OblazoCp.topicsList(getContext(), topics(call)); }
  @PluginMethod
  public void topicsSubscribe(PluginCall call) { OblazoCp.topicsSubscribe(getContext(), topicCodes(call), topics(call)); }
  @PluginMethod
  public void topicsUnsubscribe(PluginCall call) { OblazoCp.topicsUnsubscribe(getContext(), topicCodes(call), topics(call)); }
  @PluginMethod
  public void sendCustomEvent(PluginCall call) {
    run(call, () -> OblazoCp.sendCustomEvent(getContext(), call.getData(), new EventCallback() {
      // EventCallback's onSuccess carries no value, so the call resolves with an empty object.
      public void onSuccess() { call.resolve(); }
      public void onFail(ErrorModel error) { reject(call, error); }
    }));
  }
  @PluginMethod
  public void getPush(PluginCall call) { run(call, () -> resolve(call, OblazoCp.getPush(getContext(), getActivity().getIntent()))); }
  @PluginMethod
  public void getToken(PluginCall call) {
    OblazoCp.getToken(getContext(), new PushTokenCallback() {
      public void onSuccess(String token) { resolve(call, "token", token); }
      public void onFail(ErrorModel error) { reject(call, error); }
    });
  }
  @PluginMethod
  public void isOblazoPushNotification(PluginCall call) { run(call, () -> OblazoCp.isOblazoPushNotification(getContext(), call.getData(), call)); }
  /**
   * A missing externalId gives null, which is passed on. The test expects the answer to carry "no
   * externalId".
   */
  @PluginMethod
  public void logIn(PluginCall call) { OblazoCp.logIn(getContext(), call.getString("externalId"), device(call)); }
  @PluginMethod
  public void logOut(PluginCall call) { OblazoCp.logOut(getContext(), device(call)); }

  /** An InitCallBack serves every device call. */
  private InitCallBack device(PluginCall call) {
    // Built with the context, one per call, so each device answer reaches its own call.
    return new InitCallBack(getContext()) {
      public void onSuccess(Device device) { resolve(call, device.toJSON()); }
      public void onFail(ErrorModel error) { reject(call, error); }
    };
  }

  /**
   * Shared by list, subscribe and unsubscribe; each resolves as {topics: [...]}.
   */
  private TopicsCallback topics(PluginCall call) {
    return new TopicsCallback() {
      public void onSuccess(String[] topics) { resolve(call, "topics", topics); }
      public void onFail(ErrorModel error) { reject(call, error); }
    };
  }
}
