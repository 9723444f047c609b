/*
 * Checkbox listener for a photo row: it copies a user's check into the PhotoFile and reports it
 * through onItemChecked when the listener is a ResultListenerAdapter.
 */
package app.recovery.classify.popup;

import android.widget.CompoundButton;

import app.recovery.scan.PhotoFile;

/**
 * 选择图片监听器
 */
public class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ResultAdapter.PhotoHolder holder;
    public final PhotoFile item;
    public final ResultAdapter.ResultListener listener;

    public ItemCheckListener(ResultAdapter.PhotoHolder holder, PhotoFile item, ResultAdapter.ResultListener listener) {
        this.holder = holder;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes that do not come from a press, such as setChecked during PhotoHolder.bind on a
        // recycled row, are dropped so they never overwrite another item's checked state.
        if (!buttonView.isPressed()) {
            return;
        }

        item.checked = isChecked;

        if (listener != null && listener instanceof ResultAdapter.ResultListenerAdapter) {
            ((ResultAdapter.ResultListenerAdapter) listener).onItemChecked(item);

        }

    }
}
