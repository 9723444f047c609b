package com.alterel.boost.talvadex.depsdefaultimpl.laucherfilter;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.boost.talvadex.deps.ILauncherProcFilter;

import app.process.LauncherPackageCache;

/** The launcher filter over the cached default-home package. */
public class LauncherProcFilteImpl implements ILauncherProcFilter {
    public final Context mContext;

    public LauncherProcFilteImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean isLauncherPkg(String pkgName) {
        return !TextUtils.isEmpty(pkgName)
                && pkgName.equals(LauncherPackageCache.getInstance().getHomePackage(false));
    }
}
