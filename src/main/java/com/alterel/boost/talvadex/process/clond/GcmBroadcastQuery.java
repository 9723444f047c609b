package com.alterel.boost.talvadex.process.clond;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The packages that take push messages, whose status code gets the push bit. */
public class GcmBroadcastQuery {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public final Set<String> mPackages = new HashSet<String>();

    public GcmBroadcastQuery(Context context) {
        try {
            List<ResolveInfo> receivers = context.getPackageManager()
                    .queryBroadcastReceivers(new Intent(ACTION_RECEIVE), 0);
            if (receivers != null) {
                for (ResolveInfo info : receivers) {
                    if (info.activityInfo != null) {
                        mPackages.add(info.activityInfo.packageName);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isMatch(String pkgName) {
        return pkgName != null && mPackages.contains(pkgName);
    }
}
