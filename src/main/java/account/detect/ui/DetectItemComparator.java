/*
 * Orders list items by ascending type, so sorted rows follow the view-type order used by
 * DetectContentAdapter.
 */
package account.detect.ui;

import java.util.Comparator;

import breach.model.ListItem;

public final class DetectItemComparator implements Comparator<ListItem> {
    @Override
    public int compare(ListItem a, ListItem b) {
        return a.type > b.type ? 1 : a.type < b.type ? -1 : 0;
    }
}
