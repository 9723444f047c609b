/*
 * Computes a point along one path segment for an Android animator. The start segment supplies only
 * its end point. The end segment's type chooses a cubic Bezier, a quadratic Bezier, a straight
 * line, or a jump, and its control points and end point complete the curve. Every result is a new
 * move segment that carries just the point.
 */
package app.boost.counter;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathSegment> {

    @Override
    public PathSegment evaluate(float fraction, PathSegment startValue, PathSegment endValue) {
        float x, y;
        // fractInverse is (1 - t) in the Bernstein weights. At fraction 0 every curved or straight
        // branch yields the start point, and at 1 it yields the end point.
        float fractInverse = 1.0f - fraction;
        if (endValue.type == PathSegment.PATH_SEGMENT_CUBIC) {
            // The cubic weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3 sum to 1. At t=0.5 they are
            // 0.125, 0.375, 0.375 and 0.125.
            x = fractInverse * fractInverse * fractInverse * startValue.x +
                    3 * fraction * fractInverse * fractInverse * endValue.controlX1 +
                    3 * fraction * fraction * fractInverse * endValue.controlX2 +
                    fraction * fraction * fraction * endValue.x;

            y = fractInverse * fractInverse * fractInverse * startValue.y +
                    3 * fraction * fractInverse * fractInverse * endValue.controlY1 +
                    3 * fraction * fraction * fractInverse * endValue.controlY2 +
                    fraction * fraction * fraction * endValue.y;
        } else if (endValue.type == PathSegment.PATH_SEGMENT_QUADRATIC) {
            // The quadratic form uses only the first control point. At t=0.5 its weights are 0.25,
            // 0.5 and 0.25.
            x = fractInverse * fractInverse * startValue.x +
                    2 * fraction * fractInverse * endValue.controlX1 +
                    fraction * fraction * endValue.x;
            y = fractInverse * fractInverse * startValue.y +
                    2 * fraction * fractInverse * endValue.controlY1 +
                    fraction * fraction * endValue.y;
        } else if (endValue.type == PathSegment.PATH_SEGMENT_LINE) {
            // For example, start x 0, end x 10 and fraction 0.3 give x 3.
            x = startValue.x + fraction * (endValue.x - startValue.x);
            y = startValue.y + fraction * (endValue.y - startValue.y);
        } else {
            // Move segments, and any unknown type code, jump straight to the end point for every
            // fraction.
            x = endValue.x;
            y = endValue.y;
        }
        return PathSegment.createMove(x, y);
    }

}
