/*
 * Shared holder, obtained through getInstance and created by ScanStateFactory, that keeps one
 * RiskPage and a boolean flag for callers to set and read.
 */
package wifi.risk.scan;

import app.screen.LazySingleton;

public class ScanHolder {
    public static LazySingleton<ScanHolder> factory = new ScanStateFactory();

    public boolean flagged;
    public RiskPage riskPage;

    public ScanHolder() {
    }

    public static ScanHolder getInstance() {
        return factory.get();
    }

    public RiskPage getRiskPage() {
        return this.riskPage;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setRiskPage(RiskPage page) {
        this.riskPage = page;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
