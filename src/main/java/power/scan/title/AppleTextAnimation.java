package power.scan.title;

import android.view.animation.Interpolator;

/**
 * Class containing the text animation.
 */
public class AppleTextAnimation implements AppleTextStyle {

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public Interpolator interpolator;
    /**
     * The fraction of the animation done. It is never set by the constructor, so it starts at the
     * float default of 0.
     */
    public float progress;

    /**
     * Constructor. Note that the progress is set to 0 by default.
     *
     * @param fromX        start point's x coordinate.
     * @param fromY        start point's y coordinate.
     * @param toX          end point's x coordinate.
     * @param toY          end point's y coordinate.
     * @param interpolator the interpolator for the animation.
     */
    public AppleTextAnimation(float fromX, float fromY, float toX, float toY, Interpolator interpolator) {
        this.startX = fromX;
        this.startY = fromY;
        this.endX = toX;
        this.endY = toY;
        // The coordinates and interpolator are stored as given, and all fields stay publicly
        // mutable.
        this.interpolator = interpolator;
    }

    public float getProgress() {
        return this.progress;
    }
}
