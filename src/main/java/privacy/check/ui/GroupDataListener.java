/*
 * Scan callback that files each finished risk level's tasks into the activity's group map. It
 * sorts the level into the safe groups or the risk groups, updating the risk count and title for
 * the latter.
 */
package privacy.check.ui;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

import java.util.ArrayList;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.SecurityTask;

/**
 * Listener that stores the tasks found for a risk group.
 */
public class GroupDataListener implements ScanCallback {

    public final PrivacySecurityCheckActivity activity;

    public GroupDataListener(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        this.activity = privacySecurityCheckAct;
    }

    @Override
    public void onScanFinished(RiskLevel riskLevel, ArrayList<SecurityTask> foundTasks) {
        // The map must already hold a list for every reported level; the old tasks are replaced.
        PrivacySecurityCheckActivity.getGroupTasks(this.activity).get(riskLevel).clear();
        PrivacySecurityCheckActivity.getGroupTasks(this.activity).get(riskLevel).addAll(foundTasks);
        // A single skippable task marks the level safe; an empty result adds the level to neither
        // group.
        if (foundTasks.size() == 1 && foundTasks.get(0).canSkip()) {
            PrivacySecurityCheckActivity.getSafeGroups(this.activity).add(riskLevel);
        } else if (foundTasks.size() > 0) {
            PrivacySecurityCheckActivity.getRiskTasks(this.activity).addAll(foundTasks);
            PrivacySecurityCheckActivity.updateRiskCount(this.activity);
            PrivacySecurityCheckActivity.updateRiskTitle(this.activity);
            PrivacySecurityCheckActivity.getRiskGroups(this.activity).add(riskLevel);
        }
        // The adapter refresh is scheduled only when a scan adapter exists, and runs 5000 ms later
        // on the list view's queue.
        if (PrivacySecurityCheckActivity.getScanAdapter(this.activity) != null) {
            PrivacySecurityCheckActivity.getListView(this.activity).postDelayed(new AdapterRefreshRunnable(this), 5000L);
        }

    }
}
