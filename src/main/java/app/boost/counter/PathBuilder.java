/*
 * Collects an ordered list of path steps of the kinds PathEvaluator interpolates between. Each
 * call appends one segment built by PathSegment's factory methods, so the order of calls is the
 * order of the path.
 */
package app.boost.counter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PathBuilder {

    public List<PathSegment> segments = new ArrayList<PathSegment>();

    public void lineTo(float x, float y) {
        segments.add(PathSegment.createLine(x, y));
    }

    public void moveTo(float x, float y) {
        segments.add(PathSegment.createMove(x, y));
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        segments.add(PathSegment.createCubic(x1, y1, x2, y2, x3, y3));
    }

    /**
     * Returns the list field itself, not a copy, so callers see and can change the builder's
     * contents.
     */
    public Collection<PathSegment> getSegments() {
        return segments;
    }

}
