/*
 * Handles in-app message calls under the name OblazoInApp by forwarding each to InAppCp. Callback
 * results resolve the call with the in-app's JSON, a wasShown flag or a topics list, and failures
 * reject it with the error message. Calls that report no result use resolveAfter, so they resolve
 * with an empty object once InAppCp returns without throwing. showPopUp is the only method that
 * moves to the UI thread before handing the activity to InAppCp.
 */
package com.oblazo.capacitor;

import com.getcapacitor.*;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.oblazo.android.commons.callbacks.BaseCallback;
import com.oblazo.android.commons.models.ErrorModel;
import com.oblazo.android.inapp.callbacks.*;
import com.oblazo.android.inapp.models.InApp;
import com.oblazo.capacitor.implementations.InAppCp;
import org.json.JSONObject;

/** Hands each JavaScript call to InAppCp; an in-app comes as the call's data. */
@CapacitorPlugin(name = "OblazoInApp")
public class InAppPlugin extends BasePlugin {
  @PluginMethod
  public void inAppGet(PluginCall call) {
    // getString gives null when inAppSchemaCode is absent, and the null is passed on as is.
    InAppCp.inAppGet(getContext(), call.getString("inAppSchemaCode"), new InAppCallback() {
      public void onSuccess(InApp inApp) { resolve(call, inApp.toJSON()); }
      public void onFail(ErrorModel error) { reject(call, error); }
    });
  }
  @PluginMethod
  public void inAppWasShown(PluginCall call) {
    run(call, () -> InAppCp.inAppWasShown(getContext(), call.getData(), new GetInAppCallback() {
      // Answers {wasShown: true} or {wasShown: false}; the boolean is boxed into the map and
      // written as a JSON boolean.
      public void onSuccess(boolean wasShown) { resolve(call, "wasShown", wasShown); }
      public void onFail(ErrorModel error) { reject(call, error); }
    }));
  }
  @PluginMethod
  public void addNewInAppClick(PluginCall call) { resolveAfter(call, () -> InAppCp.addNewInAppClick(getContext(), call.getData())); }
  @PluginMethod
  public void addNewInAppToDismissForever(PluginCall call) {
    resolveAfter(call, () -> InAppCp.addNewInAppToDismissForever(getContext(), call.getData()));
  }
  @PluginMethod
  public void showPopUp(PluginCall call) {
    // Called from the UI thread, runOnUiThread runs the task at once; otherwise the task is posted
    // and the call is answered later. run sits inside the task, so exceptions thrown there still
    // reject the call.
    getActivity().runOnUiThread(() -> run(call, () -> InAppCp.showPopUp(getContext(), call.getData(), getActivity(), new ShowInAppCallback() {
      public void onSuccess(InApp inApp) { resolve(call, inApp.toJSON()); }
      public void onFail(ErrorModel error) { reject(call, error); }
    })));
  }
  @PluginMethod
  public void eventPrintInAppRequest(PluginCall call) { resolveAfter(call, () -> InAppCp.eventPrintInAppRequest(getContext(), call.getData())); }
  @PluginMethod
  public void eventClickInAppRequest(PluginCall call) { resolveAfter(call, () -> InAppCp.eventClickInAppRequest(getContext(), call.getData())); }
  @PluginMethod
  public void topicsList(PluginCall call) {
    InAppCp.topicsList(getContext(), new BaseCallback() {
      // BaseCallback already delivers a JSON object, which is resolved as it is. Subscribe and
      // unsubscribe instead get a bare String[] that is wrapped under topics.
      public void onSuccess(JSONObject topics) { resolve(call, topics); }
      public void onFail(ErrorModel error) { reject(call, error); }
    });
  }
  @PluginMethod
  public void topicsSubscribe(PluginCall call) { InAppCp.topicsSubscribe(getContext(), topicCodes(call), topics(call)); }
  @PluginMethod
  public void topicsUnsubscribe(PluginCall call) { InAppCp.topicsUnsubscribe(getContext(), topicCodes(call), topics(call)); }

  /**
   * Shared by subscribe and unsubscribe. Both resolve with the codes the callback reports, e.g.
   * {topics:[b]} after subscribing a and b and then unsubscribing a.
   */
  private InAppTopicCallback topics(PluginCall call) {
    return new InAppTopicCallback() {
      public void onSuccess(String[] topics) { resolve(call, "topics", topics); }
      public void onFail(ErrorModel error) { reject(call, error); }
    };
  }
}
