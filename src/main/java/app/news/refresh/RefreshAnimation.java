package app.news.refresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.special.news.widget.MaterialProgressDrawable;

/**
 * The refresh animation.
 */
public class RefreshAnimation extends Animation {

    public final MaterialProgressDrawable drawable;
    public final MaterialProgressDrawable.Ring state;

    public RefreshAnimation(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.state = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // The finishing pass does all its own work, so trims and rotation are not updated here.
        if (this.drawable.finishing) {
            MaterialProgressDrawable.applyFinishingTransformation(this.drawable, interpolatedTime, state);
        } else {
            // Stroke width over circumference, then passed through toRadians; stroke 3 and radius
            // 8.75 give 3 / 54.98 = 0.0546, and 0.00095 after conversion.
            float minProgress = (float) Math.toRadians(state.getStrokeWidth() / (Math.PI * 2 * state.getCenterRadius()));
            float startingEndTrim = state.getStartingEndTrim();
            float startingStartTrim = state.getStartingStartTrim();
            float rotationToStart = state.getStartingRotation();

            // Move the end of the arc, leaving room for the minimum arc.
            float earlyEndProgress = startingEndTrim + ((0.8f - minProgress) * MaterialProgressDrawable.getEndTrimInterpolator().getInterpolation(interpolatedTime));

            // The start trim moves the full 0.8 while the end moves 0.8 - minProgress, so the arc
            // length changes by minProgress over one cycle.
            float lateStartProgress = startingStartTrim + (0.8f * MaterialProgressDrawable.getStartTrimInterpolator().getInterpolation(interpolatedTime));

            // Keep the arc from closing into a full circle.
            if (Math.abs(earlyEndProgress - lateStartProgress) >= 1.0f) {
                earlyEndProgress = lateStartProgress + 0.5f;
            }

            // Advance the rotation by up to a quarter turn over one cycle.
            float startingRotation = rotationToStart + (0.25f * interpolatedTime);

            // 144 degrees per cycle plus 144 per rotation count; count 2 at time 0.5 gives 72 +
            // 288 = 360.
            float groupRotationDegrees = (interpolatedTime * 144f) + (MaterialProgressDrawable.getRotationCount(drawable) / 5f * 720f);

            // Update the state.
            state.setEndTrim(earlyEndProgress);
            state.setStartTrim(lateStartProgress);
            state.setRotation(startingRotation);
            drawable.setRotation(groupRotationDegrees);

            // Stop once the view has been detached.
            if (MaterialProgressDrawable.getParentView(this.drawable).getParent() == null) {
                drawable.stop();
            }
        }
    }
}
