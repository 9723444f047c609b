package com.alterel.boost.talvadex.deps;

import com.alterel.utilext.AppInfo;

import java.util.Map;

/** When the user last opened each app, keyed by package name (null when unknown). */
public interface IDetectAppOpenClient {
    Map<String, AppInfo> getAllOpenedAppInfo();
}
