/*
 * Callback that receives a drawable resource id to use as the header icon.
 */
package app.home.header;

import androidx.annotation.DrawableRes;

public interface HeaderIconCallback {
    void setIcon(@DrawableRes int resId);
}
