/*
 * Posted after the tap timeout, or run at once on an early release. It clears the pressed flag and
 * starts the 140 ms fill fade-in.
 */
package app.ad.media;

public class RippleLongPressRunnable implements Runnable {
    public final RippleController controller;

    public RippleLongPressRunnable(RippleController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        RippleController.setPressedFlag(controller, false);
        RippleController.runFadeAnimation(controller, 140L);
    }
}
