package app.main.result.manager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.commerce.ICommerceProvider;

import app.evmetor.callback.FinishCallback;

/**
 * The result page's ads and reports, through the ads' service at /commerce/service: its
 * interstitial, the next ads loaded ahead once one closes, and the session report of each show.
 */
public class ResultPageManager {
    private static final ResultPageManager INSTANCE = new ResultPageManager();

    public static ResultPageManager getInstance() {
        return INSTANCE;
    }

    private ICommerceProvider commerce() {
        return (ICommerceProvider) ARouter.getInstance().build("/commerce/service").navigation();
    }

    public void reportShow(int source, int action, int value) {
        commerce().reportSession(source, action, value);
    }

    public void showInterstitial(int channel, boolean showCommerce, long time, int fromId, FinishCallback finishCallback) {
        commerce().showInterstitial(channel, showCommerce, time, fromId, finishCallback);
    }

    public void onInterstitialClosed(int from) {
        commerce().onAppStart(from);
    }
}
