/*
 * Plain data for one path step: an end point, a type code, and up to two control points. Only the
 * curve formulas in PathEvaluator read the control points. The three-argument constructor serves
 * move and line, and the six-argument one always makes a cubic.
 */
package app.boost.counter;

public class PathSegment {

    public static final int PATH_SEGMENT_LINE = 1;

    public static final int PATH_SEGMENT_MOVE = 0;

    public static final int PATH_SEGMENT_CUBIC = 3;

    public static final int PATH_SEGMENT_QUADRATIC = 2;

    public float x;

    public float y;

    /**
     * Holds one of the PATH_SEGMENT_ codes. PathEvaluator branches on this value of the end
     * segment only.
     */
    public int type;

    /**
     * The control fields stay 0 for segments made by the three-argument constructor.
     */
    public float controlX1;

    public float controlY1;

    public float controlX2;

    public float controlY2;

    public PathSegment(int type, float x, float y) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    /**
     * The two control points come first and the end point last, and the end point is stored in x
     * and y. The type is fixed to cubic.
     */
    public PathSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.x = x3;
        this.y = y3;
        this.controlX1 = x1;
        this.controlY1 = y1;
        this.controlX2 = x2;
        this.controlY2 = y2;
        type = PATH_SEGMENT_CUBIC;
    }

    public static PathSegment createLine(float x, float y) {
        return new PathSegment(PATH_SEGMENT_LINE, x, y);
    }

    public static PathSegment createMove(float x, float y) {
        return new PathSegment(PATH_SEGMENT_MOVE, x, y);
    }

    public static PathSegment createCubic(float x1, float y1, float x2, float y2, float x3, float y3) {
        return new PathSegment(x1, y1, x2, y2, x3, y3);
    }
}
