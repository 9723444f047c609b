package app.recovery.classify.popup;

import android.view.View;
import android.widget.Toast;

import com.special.base.application.BaseApplication;

import app.recovery.scan.PhotoFile;

/**
 * 点击图片
 */
public class ItemClickListener implements View.OnClickListener {
    public final ResultAdapter.PhotoHolder holder;
    public final PhotoFile item;
    public final ResultAdapter.ResultListener listener;

    public ItemClickListener(ResultAdapter.PhotoHolder holder, PhotoFile item, ResultAdapter.ResultListener listener) {
        this.holder = holder;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Selected items ignore clicks. A null or missing file shows a short toast. Otherwise, only
        // a ResultListenerAdapter listener is told to open the item.
        if (!item.selected) {
            if (item.getFile() == null || !item.getFile().exists()) {
                String stringFormat = item.flagged ? "视频不存在" : "图片不存在";
                Toast.makeText(BaseApplication.getContext(), stringFormat,Toast.LENGTH_SHORT).show();
            } else if (listener instanceof ResultAdapter.ResultListenerAdapter) {

                ((ResultAdapter.ResultListenerAdapter) listener).onItemOpened(item);
            }
        }
    }
}
