/*
 * Computes a long between a start value and an end value for an Android animator. The result is
 * clamped so it never goes past the end value in either direction.
 */
package app.boost.counter;

import android.animation.TypeEvaluator;

import com.ex.boost.BoostAnimShadowText;

public class ShadowTextLongEvaluator implements TypeEvaluator<Long> {

    public final BoostAnimShadowText text;

    public ShadowTextLongEvaluator(BoostAnimShadowText boostAnimShadowText) {
        text = boostAnimShadowText;
    }

    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        long startNumber = startValue.longValue();
        long endNumber = endValue.longValue();
        // The product is computed in float and then truncated toward zero. For example, 0 to 1000
        // at fraction 0.25 gives 250.
        long value = (long) (startNumber + fraction * (endNumber - startNumber));
        // Only overshoot past the end is clamped. For example, 0 to 100 at fraction 1.2 gives 120,
        // which becomes 100. Results before the start are left as they are.
        if (startNumber < endNumber) {
            if (value > endNumber) {
                value = endNumber;
            }
        } else {
            if (value < endNumber) {
                value = endNumber;
            }
        }
        return value;
    }

}
