// Oblazo SDK stand-in: with no servers, it needs none of these settings.
package com.oblazo.android;

public class Configuration {
  public static class Builder extends Configuration {
    public Builder(String appKey, String senderId) {}
    public Builder setDefaultActivity(String name) { return this; }
    public Builder setAutoRequestPermissionLocation(boolean on) { return this; }
    public Builder setProductName(String name) { return this; }
    public Builder setProductVersion(String version) { return this; }
    public Builder wifiFilterEnabled(boolean on) { return this; }
    public Builder setUrlDeviceApi(String url) { return this; }
    public Builder setUrlInboxApi(String url) { return this; }
    public Configuration build() { return this; }
  }
}
