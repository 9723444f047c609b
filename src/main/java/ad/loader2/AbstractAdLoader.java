/*
 * Makes every load asynchronous: load is final and hands its arguments to a LoadTask on the shared
 * fixed pool, which then calls the subclass's doLoad.
 */
package ad.loader2;

import app.ads.ThreadPools;
import ad.callback2.AdLoader;
import ad.callback2.LoadListener;

public abstract class AbstractAdLoader implements AdLoader {

    @Override
    public final void load(boolean preload, int page, LoadListener listener) {
        // doLoad therefore runs on a pool thread, so listener callbacks from it do not arrive on
        // the caller's thread unless doLoad posts them there.
        ThreadPools.getFixedPool().execute(new LoadTask(this, preload, page, listener));
    }

    /** 执行加载 */
    public abstract void doLoad(boolean preload, int page, LoadListener listener);
}
