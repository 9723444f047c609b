/*
 * Removes the owner's banner view from its WindowManager. Any exception, such as the view not
 * being attached, is printed and ignored, so running it again does not throw.
 */
package app.photo.scan;

public class ToastDismissTask implements Runnable {

    public final RecoveryToast owner;

    public ToastDismissTask(RecoveryToast owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (RecoveryToast.getWindowManager(owner) != null && owner.view != null) {
            try {
                RecoveryToast.getWindowManager(owner).removeView(owner.view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
