/*
 * Serves the boost module at the ARouter path /boost/ProcessManagerActivity. It opens the process
 * manager screen and installs the memory stats and the data store. It answers queries for the last
 * clean size and time, the temperature provider and the memory-used percent by delegating to
 * BoostCleanPrefs, TemperatureProviderHolder and MemoryInfoFetcher.
 */
package boost.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ex.boost.ProcessManagerActivity;
import com.ex.boost.process.util.IPhoneMemoryInfo;
import com.special.connector.boost.IBoostProvider;

import app.evmetor.values.ValuesProvider;
import boost.clean.BoostCleanPrefs;
import boost.clean.DataFileStore;
import boost.memory.BoostMemoryStats;
import boost.memory.MemoryInfoFetcher;
import boost.temperature.TemperatureProviderHolder;
import config.bridge.MemoryStatsProxy;
import config.bridge.StringLookupProxy;

@Route(path = "/boost/ProcessManagerActivity")
public class BoostProvider implements IBoostProvider {
    @Override
    public void startProcessManager(Context context, int pid) {
        ProcessManagerActivity.start(context, pid);
    }

    @Override
    public void init(Context context) {
        // Each call replaces the stats object, but a DataFileStore is created only when no store
        // is set, so a store installed earlier is kept.
        MemoryStatsProxy.stats = new BoostMemoryStats();
        if (StringLookupProxy.getInstance().store == null) {
            StringLookupProxy.getInstance().store = new DataFileStore(context);
        }
    }

    @Override
    public long getCleanSize(){
        return BoostCleanPrefs.getInstance().getCleanSize();
    }

    @Override
    public long getCleanTime() {
        return BoostCleanPrefs.getInstance().getCleanTime();
    }

    @Override
    public ValuesProvider getTemperatureProvider() {
        return TemperatureProviderHolder.getProvider();
    }

    @Override
    public int getMemoryUsedPercent() {
        IPhoneMemoryInfo boostInfo = MemoryInfoFetcher.getMemoryInfo();
        // A missing snapshot reports 0 percent.
        return boostInfo != null ? (boostInfo.getUsedPercent()) : 0;
    }
}
