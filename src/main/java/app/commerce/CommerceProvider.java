/*
 * Exposes the commerce module to other modules through an ARouter route. Interstitial display is
 * passed to InterstitialActivity with its arguments unchanged, app-start preloading goes to
 * AdStats, and each session report is built and sent as a new CommerceSession.
 */
package app.commerce;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.commerce.InterstitialActivity;
import com.special.connector.commerce.ICommerceProvider;

import ad.interstitial2.AdStats;
import ad.interstitial2.session.CommerceSession;
import app.evmetor.callback.FinishCallback;

@Route(path = "/commerce/service")
public class CommerceProvider implements ICommerceProvider {

    /**
     * Left empty, so callers need no set-up before the other methods.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void showInterstitial(int channel, boolean showCommerce, long time, int fromId, FinishCallback finishCallback) {
        InterstitialActivity.start(channel, showCommerce, time, fromId, finishCallback);
    }

    @Override
    public void onAppStart(int from) { AdStats.preloadAds(from); }

    /**
     * Each call builds a new session, sets source, action and value, then reports it; no state is
     * kept between reports.
     */
    @Override
    public void reportSession(int source, int action, int value) {
        CommerceSession session = new CommerceSession();
        session.setSource(source);
        session.setAction(action);
        session.setValue(value);
        session.report();
    }
}
