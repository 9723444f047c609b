/*
 * Animator listener that shows the overlay drawable on the reveal widget only while the animation
 * runs: it is set when the animation starts and cleared with null when it ends.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealOverlayListener
  extends AnimatorListenerAdapter
{
  public final FabTransformationBehavior behavior;
  public final CircularRevealWidget revealable;
  public final Drawable overlayDrawable;
  
  public RevealOverlayListener(FabTransformationBehavior behavior, CircularRevealWidget revealable, Drawable overlayDrawable)
  {
    this.behavior = behavior;
    this.revealable = revealable;
    this.overlayDrawable = overlayDrawable;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    // Also runs when the animation is cancelled, since Animator calls onAnimationEnd after
    // onAnimationCancel.
    this.revealable.setCircularRevealOverlayDrawable(null);
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    this.revealable.setCircularRevealOverlayDrawable(this.overlayDrawable);
  }
}
