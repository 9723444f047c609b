package app.wifi.scan.result.ui;

public class ProgressUpdateTask implements Runnable {
    public final boolean hasConnectionProblem;
    public final boolean hasConnectivityProblem;
    public final boolean hasLoginProblem;
    public final boolean hasSSLProblem;
    public final SpeedTestPage owner;

    public ProgressUpdateTask(SpeedTestPage owner, boolean hasConnectionProblem, boolean hasConnectivityProblem, boolean hasLoginProblem, boolean hasSSLProblem) {
        this.owner = owner;
        this.hasConnectionProblem = hasConnectionProblem;
        this.hasConnectivityProblem = hasConnectivityProblem;
        this.hasLoginProblem = hasLoginProblem;
        this.hasSSLProblem = hasSSLProblem;
    }

    @Override
    public void run() {
        // Does nothing once the page is inactive. With a connection problem, the three flags go to
        // the result listener; otherwise the result page is shown directly.
        if (owner.isActive()) {
            if (hasConnectionProblem) {
                owner.resultListener.onRiskResult(hasConnectivityProblem, hasLoginProblem, hasSSLProblem);
            } else {
                owner.showResultPage();
            }
        }
    }
}
