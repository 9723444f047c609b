/*
 * Sends taps on the egg dialog's buttons to EggDialogs actions, matched by view id. Each action
 * gets the activity from EggDialogs' weak reference, which showEggDialog sets.
 */
package e.p.egg;

import android.view.View;

import com.special.setting.R;

public final class EggClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The ids come from a library R class, so they are compared in an if-else chain rather
        // than a switch.
        final int id = v.getId();
        if (id == R.id.btnEgg1) {
        } else if (id == R.id.btnEgg2) {
        } else if (id == R.id.btnEgg3) {
        } else if (id == R.id.btnEgg4) {
            EggDialogs.showDeviceInfo(EggDialogs.getActivity());
        } else if (id == R.id.btnEgg5) {
            EggDialogs.showTaskHint();
        } else if (id == R.id.btnEgg6) {
        } else if (id == R.id.btnEgg7) {
            EggDialogs.showBootTime(EggDialogs.getActivity());
        } else if (id == R.id.btnEgg8) {
            EggDialogs.startAdTool(EggDialogs.getActivity());
        } else if (id == R.id.btnEgg9) {
            EggDialogs.launchPluginTest(EggDialogs.getActivity());
        }

    }
}
