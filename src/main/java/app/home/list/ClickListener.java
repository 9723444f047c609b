package app.home.list;

import android.view.View;

/**
 * Click listener that ignores which view was clicked and runs the fragment's card action through a
 * static accessor.
 */
public class ClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public ClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainFragment.callHandleCardAction(fragment);
    }
}
