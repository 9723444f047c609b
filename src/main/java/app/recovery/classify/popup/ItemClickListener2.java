/*
 * Click handler for the permission row. When the result listener is a ResultListenerAdapter, the
 * click calls onSelectionCleared on it. With a null listener or any other listener type, the click
 * does nothing.
 */
package app.recovery.classify.popup;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final ResultAdapter.PermissionHolder holder;
    public final ResultAdapter.ResultListener listener;

    public ItemClickListener2(ResultAdapter.PermissionHolder permissionHolder, ResultAdapter.ResultListener resultListener) {
        this.holder = permissionHolder;
        this.listener = resultListener;
    }

    @Override
    public void onClick(View view) {
        ResultAdapter.ResultListener resultListener = this.listener;
        if (resultListener != null && (resultListener instanceof ResultAdapter.ResultListenerAdapter)) {
            ((ResultAdapter.ResultListenerAdapter) resultListener).onSelectionCleared();
        }
    }
}
