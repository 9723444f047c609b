/*
 * On Android API levels 16 and 17 only, replaces a ListView's HeaderViewListAdapter with a
 * HeaderFooterAdapter by reflectively rewriting the AbsListView mAdapter field. copyAdapter reads
 * the original adapter's private header list, footer list and inner adapter to build the
 * replacement, and keeps the original as wrappedAdapter. Each overridden method forwards to that
 * wrapped original. Any exception it throws, including one caused by an unset wrappedAdapter, is
 * swallowed and turned into a neutral default such as 0, false, null or -1.
 */
package app.view.animation;

import android.database.DataSetObserver;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Header Footer Adapter */
@SuppressWarnings("deprecation") public class HeaderFooterAdapter extends HeaderViewListAdapter {

    /** Wrapper Adapter */
    public HeaderViewListAdapter wrappedAdapter;

    /**
     * Passes the copied lists and inner adapter to the superclass, but the overridden methods read
     * wrappedAdapter instead, so it must be set through setWrappedAdapter before use.
     */
    public HeaderFooterAdapter(final ArrayList<ListView.FixedViewInfo> headerViewInfos,
            final ArrayList<ListView.FixedViewInfo> footerViewInfos,
            final ListAdapter adapter) {
        super(headerViewInfos, footerViewInfos, adapter);
    }

    /**
     * Sets a field declared on AbsListView itself on the given list; a missing field, an access
     * failure or any other error is printed and ignored, leaving the field unchanged.
     */
    public static void setListViewField(
            final Object obj, final String name, Object value) {
        try {
            Field field = AbsListView.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        try {
            return wrappedAdapter.areAllItemsEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    public void setWrappedAdapter(final HeaderViewListAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public int getCount() {
        // A null wrappedAdapter throws NullPointerException here, which is caught like any other
        // failure, so the list sees zero rows.
        try {
            return wrappedAdapter.getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        // Null-checked rather than caught: with no wrapped adapter there is no filter.
        return null != wrappedAdapter ? wrappedAdapter.getFilter() : null;
    }

    @Override
    public int getFootersCount() {
        try {
            return wrappedAdapter.getFootersCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getHeadersCount() {
        try {
            return wrappedAdapter.getHeadersCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int pos) {
        try {
            return wrappedAdapter.getItem(pos);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int pos) {
        try {
            return wrappedAdapter.getItemId(pos);
        } catch (Exception e) {
            return -1L;
        }
    }

    @Override
    public int getItemViewType(int pos) {
        try {
            return wrappedAdapter.getItemViewType(pos);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        try {
            return wrappedAdapter.getView(pos, view, parent);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        try {
            return wrappedAdapter.getViewTypeCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        // Returns the adapter inside the wrapped one, so callers reach the base data adapter
        // rather than the HeaderViewListAdapter this object wraps.
        return null != wrappedAdapter ? wrappedAdapter.getWrappedAdapter() : null;
    }

    @Override
    public boolean hasStableIds() {
        try {
            return wrappedAdapter.hasStableIds();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isEmpty() {
        try {
            // On failure the list reports itself as empty, which matches the zero count from
            // getCount.
            return wrappedAdapter.isEmpty();
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean isEnabled(int paramInt) {
        try {
            return wrappedAdapter.isEnabled(paramInt);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver dataSetObserver) {
        // Observers are registered on the wrapped adapter, so its change notifications reach the
        // ListView directly; with none set the call silently does nothing.
        if (null != wrappedAdapter) {
            wrappedAdapter.registerDataSetObserver(dataSetObserver);
        }
    }

    @Override
    public boolean removeFooter(final View footerView) {
        try {
            return wrappedAdapter.removeFooter(footerView);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean removeHeader(final View headerView) {
        try {
            return wrappedAdapter.removeHeader(headerView);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver dataSetObserver) {
        if (null != wrappedAdapter) {
            wrappedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
    }

    public static Object getPrivateField(final HeaderViewListAdapter headerViewListAdapter,
            final String fieldName) {
        Object value = null;
        try {
            // Looks up the field only among those declared by the adapter's runtime class, not its
            // superclasses; any failure is printed and null is returned.
            Field field = headerViewListAdapter.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(headerViewListAdapter);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void fixHeaderFooterAdapter(final ListView listView) {
        if (null == listView) {
            return;
        }

        final int SDK_INT = Build.VERSION.SDK_INT;
        // Acts only on API 16 and 17; other versions, a list with no adapter, and a list whose
        // adapter is not a HeaderViewListAdapter are all left untouched.
        if (SDK_INT == Build.VERSION_CODES.JELLY_BEAN
                || SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final ListAdapter currentAdapter = listView.getAdapter();
            if (null == currentAdapter) {
                return;
            }

            if (currentAdapter instanceof HeaderViewListAdapter) {
                final HeaderViewListAdapter adapter = (HeaderViewListAdapter) currentAdapter;
                // The copy replaces the list's adapter field directly, without a setAdapter call.
                setListViewField(listView, "mAdapter", copyAdapter(adapter));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static HeaderViewListAdapter copyAdapter(final HeaderViewListAdapter headerViewListAdapter) {
        /* get the three private data member from HeaderViewListAdapter */
        final Object headerViewInfos = getPrivateField(headerViewListAdapter, "mHeaderViewInfos");
        final Object footerViewInfos = getPrivateField(headerViewListAdapter, "mFooterViewInfos");
        // Any of these three may be null if its lookup failed, and the casts then pass null
        // through to the constructor.
        final Object baseAdapter = getPrivateField(headerViewListAdapter, "mAdapter");

        /* create our data adapter */
        HeaderFooterAdapter adapter = new HeaderFooterAdapter((ArrayList<ListView.FixedViewInfo>) headerViewInfos,
                (ArrayList<ListView.FixedViewInfo>) footerViewInfos, (ListAdapter) baseAdapter);
        // Because the original is kept as the delegate, the copy returns exactly what the original
        // would whenever the original does not throw.
        adapter.setWrappedAdapter(headerViewListAdapter);
        return adapter;
    }

}
