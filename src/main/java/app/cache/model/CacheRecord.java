package app.cache.model;

import java.util.Collection;

/**
 * Plain holder of a key and four key collections, with no behaviour.
 */
public class CacheRecord
{
  public String key;
  public Collection pendingKeys;
  public Collection loadedKeys;
  public Collection failedKeys;
  public Collection removedKeys;
}
