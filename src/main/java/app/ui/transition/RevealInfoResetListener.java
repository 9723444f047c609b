package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import e.k.a.a.k.d_2;

/**
 * Once the animation ends, sets field c of the reveal info to Float.MAX_VALUE and hands the info
 * back through setRevealInfo.
 */
public class RevealInfoResetListener
  extends AnimatorListenerAdapter
{
  public final FabTransformationBehavior behavior;
  public final d_2 revealable;
  
  public RevealInfoResetListener(FabTransformationBehavior behavior, d_2 revealable)
  {
    this.behavior = behavior;
    this.revealable = revealable;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    d_2.d_3 revealInfo = this.revealable.getRevealInfo();
    revealInfo.c = Float.MAX_VALUE;
    this.revealable.setRevealInfo(revealInfo);
  }
}
