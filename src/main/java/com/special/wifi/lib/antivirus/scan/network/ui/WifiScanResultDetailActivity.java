package com.special.wifi.lib.antivirus.scan.network.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.wifi.R;
import com.special.wifi.common.safe.bridge.KsBaseActivity;

import app.wifi.connect.model.WifiStatusSource;
import app.wifi.scan.result.ui.DetailBackClickListener;
import app.wifi.scan.result.ui.DetailItemClickListener;
import app.wifi.scan.result.ui.HelpClickListener;
import wifi.risk.scan.RiskPage;
import wifi.risk.scan.ScanHolder;

/**
 * The networks of one risk card: each ticked network is forgotten on "resolve"; a tap unticks it
 * (kept as trusted) or ticks it again. The help button explains the risk.
 */
public class WifiScanResultDetailActivity extends KsBaseActivity {
    public RiskPage riskPage;
    public BaseAdapter adapter;
    public TextView summaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        riskPage = ScanHolder.getInstance().getRiskPage();
        if (riskPage == null) {
            finish();
            return;
        }
        setContentView(R.layout.wifi_activity_scan_result_detail);
        ((TextView) findViewById(R.id.wifi_detail_title)).setText(riskPage.getTitle());
        summaryView = findViewById(R.id.wifi_detail_summary);
        findViewById(R.id.wifi_detail_back).setOnClickListener(new DetailBackClickListener(this));
        findViewById(R.id.wifi_detail_help).setOnClickListener(new HelpClickListener(this));
        adapter = new NetworkAdapter();
        ListView list = findViewById(R.id.wifi_detail_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new DetailItemClickListener(this));
        updateSummary(this);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(this, RESULT_OK);
    }

    public Context getActivityContext() {
        return this;
    }

    public static void finishWithResult(WifiScanResultDetailActivity activity, int resultCode) {
        activity.setResult(resultCode);
        activity.finish();
    }

    /** Shows how many of the card's networks will be forgotten. */
    public static void updateSummary(WifiScanResultDetailActivity activity) {
        activity.summaryView.setText(activity.getString(R.string.wifi_detail_summary, activity.riskPage.countRisky(), activity.riskPage.getItems().size()));
    }

    class NetworkAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return riskPage.getItems().size();
        }

        @Override
        public Object getItem(int position) {
            return riskPage.getItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_item_scan_result_detail, parent, false);
            }
            WifiStatusSource source = riskPage.getItems().get(position);
            ((TextView) convertView.findViewById(R.id.wifi_detail_item_ssid)).setText(source.getSsid());
            ((TextView) convertView.findViewById(R.id.wifi_detail_item_check)).setText(
                    source.isMarked() ? R.string.iconfont_checkbox_marked : R.string.iconfont_checkbox_blank_outline);
            return convertView;
        }
    }
}
