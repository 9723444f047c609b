/*
 * Header icon callback that sets the collapsing toolbar's content scrim to the drawable for the
 * given resource id.
 */
package app.home.list;

import app.home.header.HeaderIconCallback;

public class ContentScrimListener implements HeaderIconCallback {

    public final MainFragment fragment;

    public ContentScrimListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setIcon(int resId) {
        // getResources needs the fragment to be attached to an activity.
        MainFragment.getCollapsingToolbar(fragment).setContentScrim(fragment.getResources().getDrawable(resId));
    }
}
