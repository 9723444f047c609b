/*
 * Closes the recovering screen after every photo has been saved. The selection in PhotoSelection
 * is cleared to null, and the result carries the size of the whole photo list, unlike the confirm
 * button, which reports the unselected count.
 */
package app.recovery.ui;

import android.app.Activity;
import android.content.Intent;

public class ResultReturnTask implements Runnable {
    public final PhotoProgressTask parent;

    public ResultReturnTask(PhotoProgressTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = parent.parent.activity.getIntent();
        PhotoSelection.getInstance().setSelectedPhotos(null);

        intent.putExtra("extra_photo_size", parent.parent.activity.photoList.size());
        parent.parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.parent.activity.finish();
    }
}
