/*
 * Turns the raw strings cached by ConfigManager into typed values. Each getter fetches the string
 * through getRawValue and returns the caller's default when nothing is stored for the func type,
 * section and key, or when parsing throws.
 */
package app.cloud.store;

public class ConfigReader
{
  /**
   * Boolean.parseBoolean never throws, so any stored value other than "true" in any letter case
   * gives false, not defaultValue; for example, "yes" yields false.
   */
  public static boolean getBoolean(Integer funcType, String section, String key, boolean defaultValue)
  {
    String value = getRawValue(funcType, section, key);
    if (value != null) {
      try
      {
        return Boolean.parseBoolean(value);
      }
      catch (Exception e)
      {
        return defaultValue;
      }
    }
    return defaultValue;
  }
  
  public static double getDouble(Integer funcType, String section, String key, double defaultValue)
  {
    String value = getRawValue(funcType, section, key);
    if (value != null) {
      try
      {
        return Double.parseDouble(value);
      }
      catch (Exception e)
      {
        return defaultValue;
      }
    }
    return defaultValue;
  }
  
  public static float getFloat(Integer funcType, String section, String key, float defaultValue)
  {
    String value = getRawValue(funcType, section, key);
    if (value != null) {
      try
      {
        return Float.parseFloat(value);
      }
      catch (Exception e)
      {
        return defaultValue;
      }
    }
    return defaultValue;
  }
  
  /**
   * A decimal or out-of-range value makes parseInt throw, so "1.5" or "3000000000" returns
   * defaultValue.
   */
  public static int getInt(Integer funcType, String section, String key, int defaultValue)
  {
    String value = getRawValue(funcType, section, key);
    if (value != null) {
      try
      {
        return Integer.parseInt(value);
      }
      catch (Exception e)
      {
        return defaultValue;
      }
    }
    return defaultValue;
  }
  
  public static long getLong(Integer funcType, String section, String key, long defaultValue)
  {
    String value = getRawValue(funcType, section, key);
    if (value != null) {
      try
      {
        return Long.parseLong(value);
      }
      catch (Exception e)
      {
        return defaultValue;
      }
    }
    return defaultValue;
  }
  
  /**
   * Synchronized on the ConfigReader class, so all typed reads run one at a time.
   */
  public static synchronized String getRawValue(Integer funcType, String section, String key)
  {
    return ConfigManager.getInstance().getCachedValue(funcType, section, key);
  }
  
  /**
   * A stored empty string is returned as is; only an absent key gives defaultValue.
   */
  public static String getString(Integer funcType, String section, String key, String defaultValue)
  {
    String value = getRawValue(funcType, section, key);
    if (value != null) {
      return value;
    }
    return defaultValue;
  }
}
