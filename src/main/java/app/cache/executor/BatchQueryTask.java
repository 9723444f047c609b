/*
 * Runs one batch step for a CloudQueryManager on a worker thread. If the owner reports the query
 * as cancelled, it only raises the owner's cancel-notified flag; otherwise it adds this batch's
 * key count to a shared running total and reports the batch along with whether the limit was
 * reached. Both paths then stamp the last batch time and lower the owner's pending counter.
 */
package app.cache.executor;

import com.alterel.lanmevo.core.base.CloudQueryManager;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class BatchQueryTask
  implements Runnable
{
  public final CloudQueryManager owner;
  public final Object param;
  public final AtomicInteger counter;
  public final Collection keys;
  public final int limit;
  public final int mode;
  
  public BatchQueryTask(CloudQueryManager owner, Object param, AtomicInteger counter, Collection keys, int limit, int mode)
  {
    this.owner = owner;
    this.param = param;
    this.counter = counter;
    this.keys = keys;
    this.limit = limit;
    this.mode = mode;
  }
  
  @Override
  public void run()
  {
    if (this.owner.isCancelled(this.param))
    {
      if (!CloudQueryManager.isCancelNotified(this.owner)) {
        CloudQueryManager.setCancelNotified(this.owner, true);
      }
    }
    else
    {
      // The counter is shared across batches, so the total includes earlier batches. For example,
      // a counter at 90 plus 15 keys with limit 100 gives 105, so reachedLimit is true.
      int total = this.counter.addAndGet(this.keys.size());
      boolean reachedLimit = total >= this.limit;
      this.owner.notifyBatchResult(this.keys, this.param, reachedLimit, this.mode, this.limit, total);
    }
    CloudQueryManager.setLastBatchTime(this.owner, System.currentTimeMillis());
    // The pending counter is lowered last, after the report and the timestamp, on both the
    // cancelled and the normal path.
    CloudQueryManager.getPendingCounter(this.owner).decrementAndGetIfPositive();
  }
}
