/*
 * As the page scrolls, it shows topBar once the top of headerView on screen is above a line set by
 * the status bar height plus 53 dp, and hides topBar below that line.
 */
package app.clean.listener;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.special.clean.fragment.CleanShowFragment;

import app.prescan.alterel.SizeFormatter;
import app.screen.DensityUtil;

/**
 * 滚动可见性监听
 */
public class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    private final CleanShowFragment fragment;

    public ScrollVisibilityListener(CleanShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] location = new int[2];
        // The limit is in pixels: if dpToPx scales by a 3.0 density and the status bar is 72 px,
        // 53 dp gives 159 px and limitH is 231.
        int limitH = SizeFormatter.getStatusBarHeight(fragment.getHostActivity()) + DensityUtil.dpToPx(fragment.getHostActivity(), 53.0F);
        fragment.headerView.getLocationOnScreen(location);
        Log.d("CleanShowFragment", "onScrollChange: location" + location[0] + "/" + location[1]);
        // location[1] is the header's y on screen, so with limitH 231 a header at y 200 shows the
        // bar and one at y 240 hides it.
        if((location[1]) < limitH){
            fragment.topBar.setVisibility(View.VISIBLE);
        }else{
            fragment.topBar.setVisibility(View.GONE);
        }
    }
}
