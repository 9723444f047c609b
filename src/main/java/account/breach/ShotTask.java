package account.breach;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Takes a picture of a view as it is drawn now, for sharing; the listener hears the start, the
 * picture (null when the view has no size yet) and the end.
 */
public class ShotTask implements Runnable {
    public interface ShotListener {
        void start();

        void onCaptured(Bitmap bitmap);

        void end();
    }

    public final View view;
    public final ShotListener listener;

    public ShotTask(View view, ShotListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.start();
        Bitmap bitmap = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        listener.onCaptured(bitmap);
        listener.end();
    }
}
