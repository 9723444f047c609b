package app.wifi.scan.result.ui;

public class AnimationStopTask implements Runnable {
   public final SpeedTestAnimator owner;
   public final boolean cancelled;

   public AnimationStopTask(SpeedTestAnimator owner, boolean cancelled) {
      this.owner = owner;
      this.cancelled = cancelled;
   }

   @Override
   public void run() {
      // Runs on the view's thread. Clearing started and resetting lets start() begin a fresh run.
      // The listener is told last.
      SpeedTestAnimator.getView(this.owner).clearAnimation();
      SpeedTestAnimator.setStarted(this.owner, false);
      SpeedTestAnimator.restartFromOutside(this.owner);
      if(this.owner.callback != null) {
    	  this.owner.callback.onFinished(this.cancelled);
      }

   }
}
