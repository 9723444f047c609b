/*
 * Contract for an ad holder: it exposes the ad's View, a show call, resume, pause and destroy
 * hooks, listener setters and boolean extras, plus a varargs invoke whose arguments and result are
 * left open.
 */
package app.ad.view;

import android.view.View;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdOperatorListener;

public interface AdContainer {

    View getView();

    void show();

    void onResume();

    void onPause();

    void onDestroy();

    Object invoke(Object... args);

    void setAdStateListener(AdStyle listener);

    void setAdClickListener(AdData listener);

    void setAdOperatorListener(AdOperatorListener listener);

    void putExtra(String key, boolean value);

}
