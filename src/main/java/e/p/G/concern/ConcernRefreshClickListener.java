/*
 * Handler for the retry button. It shows the weather content first, then reruns the fragment's
 * load, which shows the error view again if the device is still offline.
 */
package e.p.G.concern;

import android.view.View;

public class ConcernRefreshClickListener implements View.OnClickListener {

    public final ConcernFragment fragment;

    public ConcernRefreshClickListener(ConcernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConcernFragment.refreshWeatherViews(fragment);
        ConcernFragment.retryLoad(fragment);
    }
}
