/*
 * Timer task that adds fixed deltas to an owner's three current values on each run and calls
 * update. Once the owner's step count exceeds 20, it copies the targets in exactly, calls update a
 * last time and finishes.
 */
package ripple;

import java.util.TimerTask;

/**
 * TimerTask that steps three values toward their targets, snapping to them after 20 steps
 * 
 */
public class AnimationStepTask extends TimerTask {
	public final AnimationOwner owner;

	public AnimationStepTask(AnimationOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// If either the current or the target array is missing, the animation ends at once without
		// an update.
		if (AnimationOwner.getCurrent(owner) == null || AnimationOwner.getTarget(owner) == null) {
			AnimationOwner.finish(owner);
			return;
		}

		if (AnimationOwner.getStepCount(owner) > 20) {
			if (AnimationOwner.getTarget(owner) != null) {
				// Copying the targets in closes any gap left by summing float deltas, so the final
				// values match the targets exactly.
				AnimationOwner.getCurrent(owner)[0] = AnimationOwner.getTarget(owner)[0];
				AnimationOwner.getCurrent(owner)[1] = AnimationOwner.getTarget(owner)[1];
				AnimationOwner.getCurrent(owner)[2] = AnimationOwner.getTarget(owner)[2];
				owner.update();
			}
			AnimationOwner.finish(owner);
		} else {
			AnimationOwner.getCurrent(owner)[0] += AnimationOwner.getDeltaX(owner);
			AnimationOwner.getCurrent(owner)[1] += AnimationOwner.getDeltaY(owner);
			AnimationOwner.getCurrent(owner)[2] += AnimationOwner.getDeltaZ(owner);
			owner.update();
		}
	}
}
