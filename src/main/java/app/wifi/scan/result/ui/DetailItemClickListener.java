/*
 * Toggles the marked state of the tapped entry on the risk detail screen, then redraws the list
 * and refreshes the summary. If the shared scan holder is flagged and the tapped entry is already
 * marked, a long toast is shown and the flag is cleared. Later taps therefore show no toast until
 * something sets the flag again.
 */
package app.wifi.scan.result.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.wifi.connect.model.WifiStatusSource;
import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultDetailActivity;
import wifi.risk.scan.ScanHolder;

public class DetailItemClickListener implements AdapterView.OnItemClickListener {

	public final WifiScanResultDetailActivity activity;

	public DetailItemClickListener(WifiScanResultDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		WifiStatusSource source = (WifiStatusSource) activity.riskPage.getItems().get(
				position);
		if (ScanHolder.getInstance().isFlagged()
				&& source.isMarked()) {
			Toast.makeText(activity.getActivityContext(),
					R.string.intl_wifi_clean_subpage_trusted,
					Toast.LENGTH_LONG).show();
			ScanHolder.getInstance().setFlagged(false);
		}
		source.setMarked(!source.isMarked());
		// The redraw and the summary refresh come after the toggle, so both read the new marked
		// state.
		activity.adapter.notifyDataSetChanged();
		WifiScanResultDetailActivity.updateSummary(activity);
	}
}
