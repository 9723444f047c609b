/*
 * Placeholder card whose callbacks do nothing; it only reports function type 99.
 */
package app.home.list.item;

import android.app.Activity;
import android.view.View;

public class EmptyItem extends MainCardItem {

    @Override
    public void onTrigger() {

    }

    @Override
    public int getFuncType() {
        return 99;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(Activity activity, View view) {

    }
}
