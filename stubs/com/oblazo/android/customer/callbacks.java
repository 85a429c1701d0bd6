// Oblazo SDK stand-in: its callbacks package, as one class.
package com.oblazo.android.customer;

import com.oblazo.android.commons.callbacks.Callback;
import org.json.JSONObject;

public final class callbacks {
  public abstract static class CustomerCallback extends Callback<JSONObject> {}
  public abstract static class CustomerFieldCallback extends Callback<JSONObject> {}
}
