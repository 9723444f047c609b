package app.wifi.scan.result.ui;

public class ProgressUpdateTask implements Runnable {
    public final boolean animate;
    public final boolean animateFirst;
    public final boolean animateSecond;
    public final boolean animateThird;
    public final SpeedTestPage owner;

    public ProgressUpdateTask(SpeedTestPage owner, boolean animate, boolean animateFirst, boolean animateSecond, boolean animateThird) {
        this.owner = owner;
        this.animate = animate;
        this.animateFirst = animateFirst;
        this.animateSecond = animateSecond;
        this.animateThird = animateThird;
    }

    @Override
    public void run() {
        // Does nothing once the page is inactive. With animate set, the three flags go to the
        // result listener; otherwise the result page is shown directly.
        if (owner.isActive()) {
            if (animate) {
                owner.resultListener.onRiskResult(animateFirst, animateSecond, animateThird);
            } else {
                owner.showResultPage();
            }
        }
    }
}
