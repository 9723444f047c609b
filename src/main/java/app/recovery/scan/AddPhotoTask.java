/*
 * Appends one photo to the loader's photos list, then logs the list's new size. Both steps happen
 * while holding the lock on that list.
 */
package app.recovery.scan;

import android.util.Log;

public class AddPhotoTask implements Runnable {
    public final PhotoListLoader loader;
    public final PhotoFile photo;

    public AddPhotoTask(PhotoListLoader photoListLoader, PhotoFile photoFile) {
        this.loader = photoListLoader;
        this.photo = photoFile;
    }

    @Override
    public void run() {
        synchronized (loader.photos) {
            loader.photos.add(this.photo);
            Log.d("recovery-debug", " list中人物照片数量：" + loader.photos.size());
        }
    }
}
