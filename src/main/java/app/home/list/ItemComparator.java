/*
 * Orders card items ascending by function type; the held fragment plays no part. For example,
 * types 2 and 5 give -3, so the type-2 item sorts first.
 */
package app.home.list;

import java.util.Comparator;

import app.home.list.item.MainCardItem;

public class ItemComparator implements Comparator<MainCardItem> {

    public final MainFragment fragment;

    public ItemComparator(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MainCardItem item1, MainCardItem item2) {
        return item1.getFuncType() - item2.getFuncType();
    }
}
