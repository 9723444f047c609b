/*
 * Opens a help dialog for the detail screen's risk page. The title, message and image come from
 * that page, with alert level 2 and a help icon. The dialog's single button closes it through
 * DismissClickListener.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.dialog.SafeBrowsingDialog;
import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultDetailActivity;

public class HelpClickListener implements View.OnClickListener {

	public final WifiScanResultDetailActivity activity;

	public HelpClickListener(WifiScanResultDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SafeBrowsingDialog dlg = new SafeBrowsingDialog(activity);
		dlg.setAlertLevel(2);
		dlg.setHeaderIcon(R.string.iconfont_help_circle);
		dlg.setTitle(activity.riskPage.getDescTitle());
		dlg.setTitleColor(R.color.gen_riskyorange);
		dlg.setMessage(activity.riskPage.getDescText());
		dlg.loadIcon(activity.riskPage.getImageUrl());
		dlg.setGobackButtonRes(
				R.string.intl_wifi_clean_subpage_descript_ok,
				new DismissClickListener(this, dlg));
		dlg.show();
	}
}
