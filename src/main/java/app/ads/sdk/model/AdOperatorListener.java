package app.ads.sdk.model;

import android.view.View;

/** What the user did with a shown ad: action 0 a click, 1 a close. */
public interface AdOperatorListener {
    void onOperate(int action, View view, AdData adData);
}
