/*
 * Adapts one SDK native feed ad to the app's AdData interface. It translates the ad's interaction
 * type and image mode into the app's codes and fills the text and image getters from the ad's
 * fields. FeedAdLoader wraps each loaded feed ad in this class and filters on getIconUrl,
 * getAdStyle and getInteractionType. bindView registers a view tree with the SDK so that clicks
 * and shows come back through NativeAdClickListener. The inner AdViewSupplier hands out the SDK's
 * own ad view on request.
 */
package app.ad.gateway;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ad.gateway.callback.AdData;
import app.ad.gateway.callback.NativeAdInteraction;
import app.sdk.ad.framework.view.AdContainer;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements AdData {

    /**
     * Created once per wrapper and returned by getAdSource.
     */
    public AdViewSupplier viewSupplier;
    public TTNativeAd ttNativeAd;

    public NativeAd(TTNativeAd ttNativeAd) {
        this.ttNativeAd = ttNativeAd;
        this.viewSupplier = new AdViewSupplier();
    }

    // -1314 marks an interaction type that is not supported
    @Override
    public int getAdStyle() {
        if (ttNativeAd != null) {
            // SDK interaction type 3 becomes 2 and type 4 becomes 1. FeedAdLoader drops any ad
            // whose type maps to neither value.
            switch (ttNativeAd.getInteractionType()) {
                case 3:
                    return 2;
                case 4:
                    return 1;
                default:
                    break;
            }
        }
        return -1314;
    }


    @Override
    public int getAdType() {
        // A fixed type code, and below a fixed id, shared by every ad from this path.
        return 8009;
    }

    @Override
    public String getAdId() {
        return "com.tt.ad";
    }

    @Override
    public String getDescription() {
        // Returns the URL of the SDK icon image, or an empty string when the icon is missing or
        // invalid.
        return ttNativeAd != null && isValidImage(ttNativeAd.getIcon()) ? ttNativeAd.getIcon().getImageUrl() : "";
    }

    @Override
    public String getButtonText() {
        // Returns the SDK description text, or an empty string when it is absent.
        return ttNativeAd != null && !TextUtils.isEmpty(ttNativeAd.getDescription()) ? ttNativeAd.getDescription() : "";
    }

    @Override
    public String getImageUrl2() {
        return "";
    }

    @Override
    public String getIconUrl() {
        // Only the first image is read. A list whose first image is invalid yields an empty
        // string, and FeedAdLoader then drops the ad.
        if (ttNativeAd != null && ttNativeAd.getImageList().size() > 0) {
            TTImage image = ttNativeAd.getImageList().get(0);
            if (isValidImage(image)) {
                return image.getImageUrl();
            }
        }
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getAdTitle() {
        return ttNativeAd != null && !TextUtils.isEmpty(ttNativeAd.getTitle()) ? ttNativeAd.getTitle() : "";
    }

    @Override
    public int getHeight() {
        return -1;
    }

    @Override
    public AdContainer getAdSource() {
        return viewSupplier;
    }

    @Override
    public int getWidth() {
        // Image mode 5 gives 4, and every other mode gives 1.
        return this.ttNativeAd.getImageMode() == 5 ? 4 : 1;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getImageMode() {
        return 0;
    }

    // -1314 marks an image mode that is not supported
    @Override
    public int getInteractionType() {
        if (ttNativeAd != null) {
            // Image modes 2, 3 and 4 all give 0, and mode 5 gives 4. For example, a mode-3 ad
            // passes the feed filter, while a mode not listed here is removed.
            switch (ttNativeAd.getImageMode()) {
                case 2:
                case 3:
                case 4:
                    return 0;
                case 5:
                    return 4;
            }
        }
        return -1314;
    }

    /*
    * 绑定TTNativeAd
    * */
    @Override
    public void bindView(View view, NativeAdInteraction listener) {
        // Only a ViewGroup can be registered. Any other view leaves the ad unbound, and no events
        // reach the listener.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ArrayList<View> clickViews = new ArrayList<>();
        // Every view in the tree becomes a click view, root first, while the root alone is the
        // creative view.
        collectViews(view, clickViews);
        List<View> creativeViews = new ArrayList<>(1);
        creativeViews.add(view);
        ttNativeAd.registerViewForInteraction((ViewGroup) view, clickViews, creativeViews, new NativeAdClickListener(this, listener));
    }

    /**
     * Walks the tree depth-first and adds each view before its children. A null view or a null
     * list adds nothing.
     */
    public final void collectViews(View view, List<View> views) {
        if (view != null && views != null) {
            views.add(view);

            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectViews(((ViewGroup) view).getChildAt(i), views);
                }
            }
        }
    }

    /**
     * Static accessor that AdViewSupplier uses to reach the wrapped SDK ad.
     */
    public static TTNativeAd getTtAd(NativeAd ad) {
        return ad.ttNativeAd;
    }

    public final boolean isValidImage(TTImage ttImage) {
        return ttImage != null && ttImage.isValid();
    }

    class AdViewSupplier implements AdContainer {

        public AdViewSupplier() {
        }

        @Override
        public Object invoke(Object... params) {
            // Ignores its arguments and returns the SDK ad's own view.
            return getTtAd(NativeAd.this).getAdView();
        }
    }
}
