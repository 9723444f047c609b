/*
 * List item listener for the main fragment: an item click is forwarded with its position, while
 * onDismiss and onRefresh open the fixed ARouter routes /setting/CnAboutActivity and
 * /setting/FeedBackActivity.
 */
package app.home.list;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public class MainNavigator implements MainListItemListener {

    public final MainFragment fragment;

    public MainNavigator(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        MainFragment.callOnItemClick(fragment, position);
    }

    @Override
    public void onDismiss() {
        ARouter.getInstance().build("/setting/CnAboutActivity").navigation();
    }

    @Override
    public void onRefresh() {
        ARouter.getInstance().build("/setting/FeedBackActivity").navigation();
    }
}
