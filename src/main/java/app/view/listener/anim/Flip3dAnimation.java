/*
 * Flips a view in 3D with an android.graphics.Camera: each frame interpolates an angle between
 * fromDegrees and toDegrees, moves the camera along z by depth and turns the matrix about
 * (centerX, centerY). applyTransformation picks basic mode, which rotates around X or Y and fades
 * alpha, or, after enableFullTransform, full mode, which always rotates around Y, may move the
 * camera by zOffset and leaves alpha alone. The Camera is created in initialize, which the
 * framework calls before frames are applied.
 */
package app.view.listener.anim;

import android.annotation.TargetApi;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation
{
    /**
     * Null until initialize runs; both transformation methods dereference it.
     */
    public Camera camera;
    public final float centerX;
    public final float centerY;
    public final float depth;
    public final float fromDegrees;
    public final boolean reverse;
    public final float toDegrees;
    public final boolean rotateAroundY;
    public boolean fullRotation;
    public int zOffset;
    
    public Flip3dAnimation(final float fromDegrees, final float toDegrees, final float centerX, final float centerY, final float depth, final boolean reverse, final boolean rotateAroundY, final int zOffset) {
        this.fullRotation = false;
        this.zOffset = 0;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        this.rotateAroundY = rotateAroundY;
        this.zOffset = zOffset;
    }
    
    @TargetApi(12)
    public final void applyFullTransformation(final float interpolatedTime, final Transformation transformation) {
        // Linear angle, e.g. from 0 to 90 at interpolatedTime 0.5 gives 45.
        final float degrees = this.fromDegrees + (this.toDegrees - this.fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();
        // Camera distance can only be moved on API 12 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            if (0 != this.zOffset) {
                // A zOffset of 0 keeps the Camera's default location.
                camera.setLocation(0.0f, 0.0f, (float)this.zOffset);
            }
        }
        // save and restore stop each frame's translate and rotate from piling up on the reused
        // Camera.
        camera.save();
        if (this.reverse) {
            camera.translate(0.0f, 0.0f, this.depth * interpolatedTime);
        }
        else {
            camera.translate(0.0f, 0.0f, this.depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting the pivot to the origin before the camera matrix and back after makes the flip
        // turn about (centerX, centerY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
    
    public void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        if (!this.fullRotation) {
            this.applyBasicTransformation(interpolatedTime, transformation);
        }
        else {
            this.applyFullTransformation(interpolatedTime, transformation);
        }
    }
    
    public final void applyBasicTransformation(final float interpolatedTime, final Transformation transformation) {
        final float degrees = this.fromDegrees + (this.toDegrees - this.fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();
        camera.save();
        // Forward runs start depth away and come to z 0; reverse runs move from 0 out to depth.
        if (this.reverse) {
            camera.translate(0.0f, 0.0f, this.depth * interpolatedTime);
        }
        else {
            camera.translate(0.0f, 0.0f, this.depth * (1.0f - interpolatedTime));
        }
        if (this.rotateAroundY) {
            camera.rotateY(degrees);
        }
        else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Fade between 0.2 and 1.0 alpha over the flip
        if (!this.reverse) {
            transformation.setAlpha(0.2f + 0.8f * interpolatedTime);
        }
        else {
            // In reverse, alpha falls only from 1.0 at the start to 0.8 at the end, e.g. 0.9 at
            // interpolatedTime 0.5.
            transformation.setAlpha(1.0f - interpolatedTime * 0.2f);
        }
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
    
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
    
    /**
     * applyTransformation checks this flag on every frame, so setting it mid-run switches mode
     * from the next frame.
     */
    public void enableFullTransform() {
        this.fullRotation = true;
    }
}
