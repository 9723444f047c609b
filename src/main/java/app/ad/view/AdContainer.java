package app.ad.view;

import android.view.View;

import app.sdk.ad.api.AdData;
import app.sdk.ad.api.AdOperatorListener;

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

}
