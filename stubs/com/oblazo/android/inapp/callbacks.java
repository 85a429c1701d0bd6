// Oblazo SDK stand-in: its callbacks package, as one class.
package com.oblazo.android.inapp;

import com.oblazo.android.commons.callbacks.Callback;
import com.oblazo.android.inapp.models.InApp;

public final class callbacks {
  public abstract static class InAppCallback extends Callback<InApp> {}
  public abstract static class ShowInAppCallback extends Callback<InApp> {}
  public abstract static class InAppTopicCallback extends Callback<String[]> {}

  public abstract static class GetInAppCallback extends Callback<Boolean> {
    public abstract void onSuccess(boolean wasShown);
    @Override public void onSuccess(Boolean wasShown) { onSuccess(wasShown.booleanValue()); }
  }
}
