/*
 * Holds one process-wide ConfigDelegate and a cached enabled flag, and every static method checks
 * them on each call. Installing or clearing a delegate through setDelegate therefore switches all
 * later calls at once. Key-value reads and writes share a single source, so a value written with
 * putString is read back by getString only while the delegate state stays the same.
 */
package app.cloud.delegate;

/**
 * Forwards to the installed delegate; without one, getters return "" and
 * values are read from and written to SharedPrefsConfig.
 */
public class CloudConfigFacade
{
  /**
   * Null means no delegate is installed. Because the field is public it can be assigned directly,
   * which skips the enabled update that setDelegate performs.
   */
  public static ConfigDelegate delegate;
  /**
   * Starts true and changes only when setDelegate installs a non-null delegate; ConfigManager
   * reads it through isEnabled to decide whether to log after an update.
   */
  public static boolean enabled = true;
  
  public static String getAppId()
  {
    if (delegate != null) {
      return delegate.getAppId();
    }
    return "";
  }
  
  public static String getChannelId()
  {
    if (delegate != null) {
      return delegate.getChannelId();
    }
    return "";
  }
  
  public static String getDeviceId()
  {
    if (delegate != null) {
      return delegate.getDeviceId();
    }
    return "";
  }
  
  public static String getFilePath()
  {
    if (delegate != null) {
      return delegate.getFilePath();
    }
    return "";
  }
  
  public static long getLong(String key, long defaultValue)
  {
    if (delegate != null) {
      return delegate.getLong(key, defaultValue);
    }
    return SharedPrefsConfig.getInstance().getLong(key, defaultValue);
  }
  
  public static String getProductId()
  {
    if (delegate != null) {
      return delegate.getProductId();
    }
    return "";
  }
  
  public static String getString(String key, String defaultValue)
  {
    if (delegate != null) {
      return delegate.getString(key, defaultValue);
    }
    return SharedPrefsConfig.getInstance().getString(key, defaultValue);
  }
  
  public static String getUserId()
  {
    if (delegate != null) {
      return delegate.getUserId();
    }
    return "";
  }
  
  public static String getVersionName()
  {
    if (delegate != null) {
      return delegate.getVersionName();
    }
    return "";
  }
  
  public static boolean isEnabled()
  {
    return enabled;
  }
  
  public static void putLong(String key, Long value)
  {
    if (delegate != null)
    {
      delegate.putLong(key, value);
      return;
    }
    SharedPrefsConfig.getInstance().putLong(key, value);
  }
  
  public static void putString(String key, String value)
  {
    if (delegate != null)
    {
      delegate.putString(key, value);
      return;
    }
    SharedPrefsConfig.getInstance().putString(key, value);
  }
  
  /**
   * The enabled flag is copied from the delegate once, here. Passing null removes the delegate but
   * keeps whatever enabled value was last set.
   */
  public static void setDelegate(ConfigDelegate configDelegate)
  {
    delegate = configDelegate;
    if (delegate != null) {
      enabled = delegate.isEnabled();
    }
  }
}
