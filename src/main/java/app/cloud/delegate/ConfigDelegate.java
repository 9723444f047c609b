/*
 * Contract a host implements for CloudConfigFacade, supplying identity strings, the config file
 * path and key-value storage in place of the SharedPrefsConfig fallback.
 */
package app.cloud.delegate;

public abstract interface ConfigDelegate
{
  public abstract String getAppId();
  
  public abstract String getChannelId();
  
  public abstract String getDeviceId();
  
  public abstract String getFilePath();
  
  public abstract long getLong(String key, long defaultValue);
  
  public abstract String getProductId();
  
  public abstract String getString(String key, String defaultValue);
  
  public abstract String getUserId();
  
  public abstract String getVersionName();
  
  /**
   * Read once by CloudConfigFacade.setDelegate and cached in its enabled flag, so a later change
   * is seen only after setDelegate is called again.
   */
  public abstract boolean isEnabled();
  
  public abstract void putLong(String key, Long value);
  
  public abstract void putString(String key, String value);

  public abstract String getPackageName();

  public abstract String getBuildVersion();

  public abstract boolean isDebug();

  public abstract String getExtra();

  public abstract String getAdvertisingId();
}
