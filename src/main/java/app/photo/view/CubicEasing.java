/*
 * Cubic easing curves, where the parameter named end is used as the total change added to begin.
 */
package app.photo.view;

public class CubicEasing implements Easing {
    @Override public double easeInOut(double time, double begin, double end, double duration) {
        double c = end, d = duration, t = time, b = begin;
        // With duration 10, time 2.5, begin 0 and end 100, t becomes 0.5, which is below 1, so the
        // result is 50 times 0.125, or 6.25.
        if ((t /= d / 2) < 1)
            return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }

    @Override public double easeOut(double time, double begin, double end, double duration) {
        double c = end, d = duration, t = time, b = begin;
        // At time equal to duration, t becomes 0 and the result is exactly begin plus end.
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }
}
