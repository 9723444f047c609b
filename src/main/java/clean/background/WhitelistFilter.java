/*
 * Builds a set of protected package names from LauncherPackageCache.queryHomePackages and answers
 * membership checks by exact string match.
 */
package clean.background;

import android.content.Context;

import app.process.LauncherPackageCache;

import java.util.HashSet;
import java.util.Set;

/**
 * 白名单过滤器
 */

public class WhitelistFilter {
    public Set<String> whitelist = new HashSet<String>();

    public WhitelistFilter(Context context) {
        whitelist = LauncherPackageCache.queryHomePackages(context);
        // One hard-coded package stays in the set only while getHomePackage(false) reports that
        // same package.
        if(whitelist.contains("com.lbe.security")){
            if(!"com.lbe.security".equals(LauncherPackageCache.getInstance().getHomePackage(false))){
                whitelist.remove("com.lbe.security");
            }

        }
    }

    public boolean isWhitelisted(String packageName) {
        return whitelist.contains(packageName);
    }
}
