/*
 * After an item's slide-out animation finishes, removes that risk page from the adapter's items
 * and refreshes the list. It then posts ItemRemoveRunnable to the threat list, so the adapter
 * dispatches its new first item.
 */
package app.wifi.scan.result.ui;

import wifi.boost.scan.anim.SlideAnimations;
import wifi.risk.scan.RiskPage;

public class ItemRemoveCallback implements SlideAnimations.AnimationCallback {
    public final ScanResultController.ResultListAdapter parent;
    public final RiskPage item;

    public ItemRemoveCallback(ScanResultController.ResultListAdapter parent, RiskPage item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onAnimationDone() {
        this.parent.items.remove(this.item);
        this.parent.notifyDataSetChanged();
        this.parent.controller.threatList.postDelayed(new ItemRemoveRunnable(this), 0L);
    }
}
