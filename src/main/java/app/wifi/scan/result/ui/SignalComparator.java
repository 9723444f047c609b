/*
 * Orders risk pages so that non-empty pages come before empty ones. Two pages of the same kind
 * compare equal, so a stable sort keeps their relative order.
 */
package app.wifi.scan.result.ui;

import java.util.Comparator;

import wifi.risk.scan.RiskPage;

public class SignalComparator implements Comparator<RiskPage> {

	public final ScanResultController owner;

	public SignalComparator(ScanResultController owner) {
		this.owner = owner;
	}

	@Override
	public int compare(RiskPage page1, RiskPage page2) {
		if (page1.isEmpty() && !page2.isEmpty()) {
			return 1;
		} else if (!page1.isEmpty() && page2.isEmpty()) {
			return -1;
		}
		return 0;
	}
}
