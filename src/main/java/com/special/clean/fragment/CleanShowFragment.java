package com.special.clean.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.special.clean.CleanGarbageActivity;
import com.special.clean.R;

import app.clean.adapter.CleanExpandableAdapter;
import app.clean.cache.CacheScanner;
import app.clean.listener.BaseCleanFragment;
import app.clean.listener.ChildCheckListener;
import app.clean.listener.ChildClickListener;
import app.clean.listener.GroupClickListener;
import app.clean.listener.ScrollVisibilityListener;
import app.prescan.alterel.SizeFormatter;

/**
 * The found junk by kind (caches, residual folders, ad folders, APK files) with sizes; ticks
 * pick what the clean button deletes.
 */
public class CleanShowFragment extends BaseCleanFragment {

    public CacheScanner scanner;
    public CleanExpandableAdapter adapter;
    public TextView headerView;
    public TextView topBar;
    public ExpandableListView listView;
    public Button cleanButton;

    @Override
    public int getLayoutId() {
        return R.layout.clean_fragment_show;
    }

    @Override
    public void initViews() {
        headerView = rootView.findViewById(R.id.clean_show_header);
        topBar = rootView.findViewById(R.id.clean_show_topbar);
        listView = rootView.findViewById(R.id.clean_show_list);
        cleanButton = rootView.findViewById(R.id.clean_show_button);
        scanner = ((CleanGarbageActivity) activity).scanner.getScanResult();
        for (int i = 0; i < scanner.getItems().length; i++) {
            scanner.updateGroupState(i);
        }
        scanner.updateAllCounts();
        adapter = new CleanExpandableAdapter(activity, scanner);
        adapter.setListener(new ChildCheckListener(this));
        listView.setAdapter(adapter);
        refreshSelectedSize(this);
    }

    @Override
    public void bindListeners() {
        listView.setOnChildClickListener(new ChildClickListener(this));
        listView.setOnGroupClickListener(new GroupClickListener(this));
        ((NestedScrollView) rootView.findViewById(R.id.clean_show_scroll))
                .setOnScrollChangeListener(new ScrollVisibilityListener(this));
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CleanGarbageActivity) activity).startCleaning(scanner.sumItemCounts());
            }
        });
    }

    /** Shows the ticked size; nothing ticked leaves the clean button off. */
    public static void refreshSelectedSize(CleanShowFragment fragment) {
        long selected = fragment.scanner.sumItemCounts();
        String size = SizeFormatter.formatSize(selected, true);
        fragment.headerView.setText(size);
        fragment.topBar.setText(fragment.getString(R.string.clean_selected_size, size));
        fragment.cleanButton.setEnabled(selected > 0);
    }
}
