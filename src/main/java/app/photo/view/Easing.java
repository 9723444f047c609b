/*
 * Maps elapsed time to an eased value between a start and a change amount over a duration.
 */
package app.photo.view;

public interface Easing {

    double easeInOut(double time, double begin, double end, double duration);

    double easeOut(double time, double begin, double end, double duration);

}
