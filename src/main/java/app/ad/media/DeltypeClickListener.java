/*
 * Click listener bound to a CycleViewPager adapter. On click it passes the banner item at the
 * pager's current position, that position and the clicked view to the pager's item click listener.
 */
package app.ad.media;

import android.view.View;

import com.cmcm.ad.ui.view.widget.CycleViewPager;

public class DeltypeClickListener implements View.OnClickListener {
	public final CycleViewPager.CyclePagerAdapter item;

	public DeltypeClickListener(CycleViewPager.CyclePagerAdapter item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The list index is the current position minus one, so position 1 selects list element 0.
		CycleViewPager.getItemClickListener(item.pager).onItemClick(CycleViewPager.getBannerItems(item.pager).get(CycleViewPager.getCurrentPosition(item.pager) - 1), CycleViewPager.getCurrentPosition(item.pager), v);
	}
}
