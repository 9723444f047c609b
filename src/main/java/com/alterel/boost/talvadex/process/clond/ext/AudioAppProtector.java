package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.utilext.AppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app that plays music now, and any app opened within the protect time, from a stop
 * the cloud would otherwise forbid.
 */
public class AudioAppProtector implements ProcCloudRuleDefine.IAppProtector {
    public final Map<String, AppInfo> mAppInfos;
    public final HashMap<String, String> mMd5PkgNames;
    public final String mAudioPkgName;
    public final boolean mbMusicActive;
    public final long mProtectTimeMs;

    public AudioAppProtector(Map<String, AppInfo> appInfos, HashMap<String, String> md5PkgNames,
            String audioPkgName, boolean musicActive, long protectTimeMs) {
        mAppInfos = appInfos;
        mMd5PkgNames = md5PkgNames;
        mAudioPkgName = audioPkgName;
        mbMusicActive = musicActive;
        mProtectTimeMs = protectTimeMs;
    }

    @Override
    public boolean isProtect(ProcCloudRuleDefine.RuleResult result) {
        String pkg = mMd5PkgNames == null ? null : mMd5PkgNames.get(result.mstrPkgNameMd5);
        if (pkg == null) {
            return false;
        }
        if (mbMusicActive && pkg.equals(mAudioPkgName)) {
            return true;
        }
        AppInfo info = mAppInfos == null ? null : mAppInfos.get(pkg);
        return info != null && mProtectTimeMs > 0
                && System.currentTimeMillis() - info.getLastOpenTime() < mProtectTimeMs;
    }
}
