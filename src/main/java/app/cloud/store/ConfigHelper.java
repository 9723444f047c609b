/*
 * Static entry points that take a plain int func type, box it, and pass the call to ConfigReader
 * for typed single values or to the ConfigManager singleton for a section's raw data. Typed
 * getters return the caller's default when the key is absent or does not parse. getData and
 * getDatas return null when the section has nothing stored.
 */
package app.cloud.store;

import com.ijinshan.cloudconfig.model.ConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class ConfigHelper
{
  public static boolean getBooleanValue(int funcType, String section, String key, boolean defaultValue)
  {
    return ConfigReader.getBoolean(Integer.valueOf(funcType), section, key, defaultValue);
  }
  
  public static String getData(int funcType, String section)
  {
    return ConfigManager.getInstance().getRawData(Integer.valueOf(funcType), section);
  }
  
  /**
   * getConfigInfoList yields either null or a one-element list, so the result is null or a list
   * holding exactly one string.
   */
  public static List<String> getDatas(int funcType, String section)
  {
    return parseString(ConfigManager.getInstance().getConfigInfoList(Integer.valueOf(funcType), section));
  }
  
  public static double getDoubleValue(int funcType, String section, String key, double defaultValue)
  {
    return ConfigReader.getDouble(Integer.valueOf(funcType), section, key, defaultValue);
  }
  
  public static float getFloatValue(int funcType, String section, String key, float defaultValue)
  {
    return ConfigReader.getFloat(Integer.valueOf(funcType), section, key, defaultValue);
  }
  
  public static int getIntValue(int funcType, String section, String key, int defaultValue)
  {
    return ConfigReader.getInt(Integer.valueOf(funcType), section, key, defaultValue);
  }
  
  public static long getLongValue(int funcType, String section, String key, long defaultValue)
  {
    return ConfigReader.getLong(Integer.valueOf(funcType), section, key, defaultValue);
  }
  
  public static String getStringValue(int funcType, String section, String key, String defaultValue)
  {
    return ConfigReader.getString(Integer.valueOf(funcType), section, key, defaultValue);
  }
  
  /**
   * Returns null rather than an empty list for null or empty input; otherwise it returns one entry
   * per element, in order, taken from info.a().
   */
  public static List<String> parseString(List<ConfigInfo> infos)
  {
    if ((infos == null) || (infos.size() <= 0)) {
      return null;
    }
    List<String> dataList = new ArrayList<>();
    for (ConfigInfo info : infos) {
      dataList.add(info.a());
    }
    return dataList;
  }
}
