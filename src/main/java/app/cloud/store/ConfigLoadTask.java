/*
 * Runnable that fetches JSON from its url on a worker thread and passes the result, possibly null,
 * to ConfigManager.updateLocalConfig, which ignores null.
 */
package app.cloud.store;

import org.json.JSONObject;

import app.cloud.config.util.JsonFetcher;

public class ConfigLoadTask
  implements Runnable
{
  public final ConfigManager manager;
  public final String url;
  
  public ConfigLoadTask(ConfigManager manager, String url)
  {
    this.manager = manager;
    this.url = url;
  }
  
  @Override
  public void run()
  {
    JSONObject config = JsonFetcher.fetch(this.url);
    this.manager.updateLocalConfig(config);
  }
}
