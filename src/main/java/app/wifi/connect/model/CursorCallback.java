/*
 * Callback that receives a Cursor once loading has finished.
 */
package app.wifi.connect.model;

import android.database.Cursor;

/**
 * 访问数据回调接口
 */
public interface CursorCallback {

    public void onCursorLoaded(Cursor cursor);

}
