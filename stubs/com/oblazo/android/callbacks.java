// Oblazo SDK stand-in: its callbacks package, as one class.
package com.oblazo.android;

import android.content.Context;
import com.oblazo.android.commons.callbacks.Callback;
import com.oblazo.android.models.Device;

public final class callbacks {
  public abstract static class DeviceCallback extends Callback<Device> {
    public DeviceCallback(Context context) {}
  }

  public abstract static class InitCallBack extends DeviceCallback {
    public InitCallBack(Context context) { super(context); }
  }

  public abstract static class EventCallback extends Callback<Object> {
    public abstract void onSuccess();
    @Override public void onSuccess(Object done) { onSuccess(); }
  }

  public abstract static class TopicsCallback extends Callback<String[]> {}
  public abstract static class PushTokenCallback extends Callback<String> {}
}
