/*
 * Times one CloudQueryManager.query call on a worker thread. On failure it increments failCount,
 * and increments failWithNetworkCount as well if the network is reported available. It then always
 * calls notifyResult, adds the elapsed milliseconds to the owner's query time counter, and lowers
 * the query pending counter.
 */
package app.cache.executor;

import com.alterel.lanmevo.core.base.CloudQueryManager;
import com.alterel.utilext.NetworkUtil;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class TimedLoadTask
  implements Runnable
{
  public final CloudQueryManager owner;
  public final Collection keys;
  public final Object param;
  public final int mode;
  public final int limit;
  public final AtomicInteger counter;
  
  public TimedLoadTask(CloudQueryManager owner, Collection keys, Object param, int mode, int limit, AtomicInteger counter)
  {
    this.owner = owner;
    this.keys = keys;
    this.param = param;
    this.mode = mode;
    this.limit = limit;
    this.counter = counter;
  }
  
  @Override
  public void run()
  {
    long startTime = System.currentTimeMillis();
    boolean networkAvailable;
    // Network availability is checked only when query returns false.
    if (!this.owner.query(this.keys, this.param))
    {
      // count failed queries, and separately those that failed while the network was up
      networkAvailable = NetworkUtil.IsNetworkAvailable(CloudQueryManager.getContext(this.owner));
      this.owner.failCount.incrementAndGet();
      if (networkAvailable) {
        this.owner.failWithNetworkCount.incrementAndGet();
      }
    }
    // This runs whether or not the query succeeded, and passes the shared counter on to the owner.
    this.owner.notifyResult(this.keys, this.param, false, this.mode, this.limit, this.counter);
    long endTime = System.currentTimeMillis();
    // The duration is cast to int before it is added. For example, 250 ms of query and
    // notification adds 250.
    CloudQueryManager.getQueryTimeCounter(this.owner).addAndGet((int)(endTime - startTime));
    CloudQueryManager.getQueryPendingCounter(this.owner).decrementAndGetIfPositive();
  }
}
