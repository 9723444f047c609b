package app.wifi.scan.result.ui;

public class AnimationStopTask implements Runnable {
   public final SpeedTestAnimator owner;
   public final boolean success;

   public AnimationStopTask(SpeedTestAnimator owner, boolean success) {
      this.owner = owner;
      this.success = success;
   }

   @Override
   public void run() {
      // Runs on the view's thread. Clearing started and resetting lets start() begin a fresh run.
      // The listener is told last.
      SpeedTestAnimator.getView(this.owner).clearAnimation();
      SpeedTestAnimator.setStarted(this.owner, false);
      SpeedTestAnimator.restartFromOutside(this.owner);
      if(this.owner.callback != null) {
    	  this.owner.callback.onFinished(this.success);
      }

   }
}
