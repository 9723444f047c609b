/*
 * Receives a slot's config list from AdConfigManager and turns it into the loader's working ad
 * list. The list is copied, optionally filtered and pruned of expired entries. The handler then
 * either fails with error 10001 or reports the list, stores it under adLock and notifies the
 * loader.
 */
package ad.loader;

import ad.config.AdConfigManager.AdListListener;
import ad.config.model.AdConfig;
import ad.util.ImpressionReporter;
import app.ads.sdk.debug.log.core.AdLog;

import java.util.ArrayList;
import java.util.List;

public class AdListResultHandler implements AdListListener {
    public final AdSlotLoader loader;

    public AdListResultHandler(AdSlotLoader adSlotLoader) {
        this.loader = adSlotLoader;
    }

    @Override
    public void onAdListLoaded(String posId, List<AdConfig> list) {
        List configs;
        // A null list is treated as empty, and a non-null list is copied, so filtering and pruning
        // work on the copy and not on the caller's list.
        if (list == null) {
            configs = new ArrayList();
        } else {
            configs = new ArrayList(list);
        }
        // Without a filter, the copied list passes to pruning unchanged.
        if (AdSlotLoader.getAdListFilter(this.loader) != null) {
            configs = AdSlotLoader.getAdListFilter(this.loader).filterAds(configs);
        }
        List validConfigs = AdSlotLoader.removeExpired(this.loader, configs);
        // The check uses the expiry-pruned list, so a list whose entries all expired ends here
        // with error 10001. A filter returning null ends here with error 10001.
        if (configs == null || validConfigs.isEmpty()) {
            // This path sets the error code and the finished flag but does not call
            // notifyLoadSuccess or notifyAdListReady.
            AdLog.warn("CMCMADSDK", new Object[]{"the posid:" + this.loader.posId + "no config, may be has closed"});
            AdSlotLoader.setErrorCode(this.loader, 10001);
            AdSlotLoader.setFinished(this.loader, true);
            return;
        }
        // Reports the pruned list under the posId passed to this callback.
        ImpressionReporter.reportAdList(posId, validConfigs);
        // adList is replaced while holding adLock, so readers that take the same lock see the new
        // list.
        synchronized (this.loader.adLock) {
            this.loader.adList = validConfigs;
        }
        // Success is signalled first, then the ready notification.
        AdSlotLoader.notifyLoadSuccess(this.loader);
        AdSlotLoader.notifyAdListReady(this.loader);
    }
}
