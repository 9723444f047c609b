/*
 * Base for ad sources that keeps the context, position id, slot type, latest error code and load
 * callback for concrete loaders. By default getAds returns null and isAvailable returns false, so
 * a subclass that does not override them reports no ads.
 */
package ad.loader;

import android.content.Context;

import com.adsdk.core.feed.load.manager.AdLoadManager;
import app.ads.sdk.model.AdData;
import app.ads.sdk.feed.base.request.source.AdSource;

import java.util.List;

public abstract class AbstractAdLoader implements AdSource {
    /**
     * Zero until setErrorCode stores a failure code.
     */
    public int errorCode = 0;
    public AdLoadManager loadCallback;
    public Context context;
    public String posId = null;
    public String slotType;

    public AbstractAdLoader(Context context, String posId, String slotType) {
        this.context = context;
        this.posId = posId;
        this.slotType = slotType;
    }

    public void setLoadCallback(AdLoadManager loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public List<AdData> getAds(int count) {
        return null;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
