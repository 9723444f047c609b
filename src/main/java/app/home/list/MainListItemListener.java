/*
 * Callback contract for main list item clicks, refreshes and dismissals.
 */
package app.home.list;

import android.view.View;

public interface MainListItemListener {

    void onItemClick(View view, int position);

    void onRefresh();

    void onDismiss();
}
