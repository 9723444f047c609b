package com.alterel.boost.talvadex.process.filter;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.alterel.boost.talvadex.process.ProcessModel;

import java.util.HashSet;

/**
 * Gives each package its default clean strategy (pre-installed or installed), and keeps out of
 * sight the package in use all the time: the keyboard (keep reason 7).
 */
public class PackageDynamicWhiteFilter extends PackageBaseFilter {
    public final int mUserStrategy;
    public final int mPreinstStrategy;
    public final boolean mbCheckDynamicWhite;
    public final boolean mbAutoProcess;
    public final HashSet<String> mInUse = new HashSet<String>();

    public PackageDynamicWhiteFilter(Context context, int userStrategy, int preinstStrategy,
            boolean checkDynamicWhite, boolean autoProcess) {
        mUserStrategy = userStrategy;
        mPreinstStrategy = preinstStrategy;
        mbCheckDynamicWhite = checkDynamicWhite;
        mbAutoProcess = autoProcess;
        if (checkDynamicWhite) {
            try {
                String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                ComponentName imeComponent = TextUtils.isEmpty(ime) ? null : ComponentName.unflattenFromString(ime);
                if (imeComponent != null) {
                    mInUse.add(imeComponent.getPackageName());
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateProcessModel(ProcessModel model) {
        model.setDefaultStrategy(model.type == 4 ? mPreinstStrategy : mUserStrategy);
        if (model.isChecked() && model.getCleanStrategy() == 0) {
            model.setCleanStrategy(model.getDefaultStrategy());
        }
        if (mbCheckDynamicWhite && mInUse.contains(model.getPkgName())) {
            model.mIsHide = true;
            model.setChecked(false);
            model.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
            model.setKeepReason(7);
        }
    }
}
