package com.special.setting.aboutus;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterel.lite_cn.BuildConfig;
import com.special.setting.R;

import e.p.aboutus.click.LogoClickListener;
import e.p.aboutus.click.SplashWebClickListener;
import e.p.egg.ClickTimer;
import e.p.egg.EggDialogs;

/**
 * About: the logo, the version and the link to the privacy policy. Eight fast taps on the logo
 * open the egg dialog.
 */
@Route(path = "/setting/CnAboutActivity")
public class CnAboutActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity_about);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.set_about_version, BuildConfig.VERSION_NAME));
        ClickTimer.bindEggClick(findViewById(R.id.img_logo), new LogoClickListener(this));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new SplashWebClickListener(this));
    }

    public static void onLogoClick(CnAboutActivity activity) {
        EggDialogs.showEggDialog(activity);
    }
}
