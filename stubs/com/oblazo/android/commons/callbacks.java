// Oblazo SDK stand-in: its callbacks package, as one class.
package com.oblazo.android.commons;

import com.oblazo.android.commons.models.ErrorModel;
import org.json.JSONObject;

public final class callbacks {
  public abstract static class Callback<T> {
    public abstract void onSuccess(T value);
    public abstract void onFail(ErrorModel error);
  }

  public abstract static class BaseCallback extends Callback<JSONObject> {}
}
