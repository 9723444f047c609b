/*
 * Worker task that calls CloudQueryManager.load with the keys, parameter, three flags and level it
 * was built with, then lowers the owner's pending counter.
 */
package app.cache.executor;

import com.alterel.lanmevo.core.base.CloudQueryManager;

import java.util.Collection;

public class LoadTask
  implements Runnable
{
  public final CloudQueryManager owner;
  public final Collection keys;
  public final Object param;
  public final boolean flagA;
  public final boolean flagB;
  public final boolean flagC;
  public final int level;
  
  public LoadTask(CloudQueryManager owner, Collection keys, Object param, boolean flagA, boolean flagB, boolean flagC, int level)
  {
    this.owner = owner;
    this.keys = keys;
    this.param = param;
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.level = level;
  }
  
  @Override
  public void run()
  {
    CloudQueryManager.load(this.owner, this.keys, this.param, this.flagA, this.flagB, this.flagC, this.level);
    // Because this line runs only when load returns normally, an exception from load leaves the
    // pending counter unchanged.
    CloudQueryManager.getPendingCounter(this.owner).decrementAndGetIfPositive();
  }
}
