/*
 * Evaluates a downward parabola scaled by curvature 4. clampedCurve reports 0 for any result at or
 * below 0.01, so points outside the roots, or just inside them, give 0.
 */
package app.ad.media;

public class ParabolicFunction {
    public float curvature = 4f;
    public float maxValue;
    public float minValue;

    public ParabolicFunction(float maxValue) {
        this.maxValue = maxValue;
        // minValue is half of maxValue, capped at 0.2: maxValue 1 gives 0.2, and maxValue 0.3
        // gives 0.15.
        minValue = Math.min(maxValue / 2, 0.2f);
    }

    // Downward parabola with roots at minValue and maxValue
    public final float computeCurve(float x) {
        return -curvature * (x - minValue) * (x - maxValue);
    }

    public float clampedCurve(float x) {
        float curveResult = computeCurve(x);
        if (curveResult <= 0.01f) {
            return 0;
        }
        return curveResult;
    }
}
