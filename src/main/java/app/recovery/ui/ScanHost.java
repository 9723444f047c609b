/*
 * Implemented by the scanning screen to supply its RecyclerView and Context.
 */
package app.recovery.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public interface ScanHost {
    RecyclerView getRecyclerView();
    void onPageChanged(int newPage);
    Context getContext();
}
