package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Once the animation ends, sets the radius of the reveal info to Float.MAX_VALUE and hands the info
 * back through setRevealInfo.
 */
public class RevealInfoResetListener
  extends AnimatorListenerAdapter
{
  public final FabTransformationBehavior behavior;
  public final CircularRevealWidget revealable;
  
  public RevealInfoResetListener(FabTransformationBehavior behavior, CircularRevealWidget revealable)
  {
    this.behavior = behavior;
    this.revealable = revealable;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    CircularRevealWidget.RevealInfo revealInfo = this.revealable.getRevealInfo();
    revealInfo.radius = Float.MAX_VALUE;
    this.revealable.setRevealInfo(revealInfo);
  }
}
