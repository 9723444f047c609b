package com.ex.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import security.scan.ScanResult2;

/**
 * Virus scan, opened from the home card through /security/SecurityMainActivity: the time-wall
 * fragment runs the scan on the shield panel, then this shows its result.
 */
public class SecurityMainActivity extends FragmentActivity {
    public static final String EXTRA_FROM = "from";

    public View headerView;
    public TextView resultText;
    public ScanResult2 result;

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, SecurityMainActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_main);
        headerView = findViewById(R.id.security_main_header);
        resultText = findViewById(R.id.security_main_result);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.security_main_content, new SecurityTimeWallFragment())
                    .commitNow();
        }
    }

    public void setHeaderColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setNavigationBarColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    /**
     * The scan has ended: a cancelled scan closes the page, any other shows its result in place of
     * the panel.
     */
    public void showResult(ScanResult2 scanResult, int riskCount) {
        result = scanResult;
        if (scanResult == ScanResult2.Cancel) {
            finish();
            return;
        }
        resultText.setText(scanResult == ScanResult2.Safe
                ? getString(R.string.security_result_safe)
                : getString(R.string.security_result_risks, riskCount));
        resultText.setVisibility(View.VISIBLE);
        findViewById(R.id.security_main_content).setVisibility(View.GONE);
    }
}
