/*
 * One-shot pre-draw hook. On the next pre-draw pass it unregisters itself, and if
 * ExpandableBehavior.a(behavior) still equals expandedState, it calls behavior.a with the expanded
 * component, the anchor view, the component's isExpanded() and false.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public class ExpandableLayoutListener
  implements ViewTreeObserver.OnPreDrawListener
{
  public final ExpandableBehavior behavior;
  public final View anchorView;
  public final int expandedState;
  public final ExpandableWidget expandedComponent;
  
  public ExpandableLayoutListener(ExpandableBehavior behavior, View anchorView, int expandedState, ExpandableWidget expandedComponent)
  {
    this.behavior = behavior;
    this.anchorView = anchorView;
    this.expandedState = expandedState;
    this.expandedComponent = expandedComponent;
  }
  
  @Override
  public boolean onPreDraw()
  {
    // Removed first so the check runs on one frame only.
    this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
    // Only act if the behavior is still in the expected state
    if (ExpandableBehavior.a(this.behavior) == this.expandedState) {
      this.behavior.a((View)this.expandedComponent, this.anchorView, this.expandedComponent.isExpanded(), false);
    }
    // Returning false cancels the current drawing pass.
    return false;
  }
}
