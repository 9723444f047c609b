package com.alterel.boost.talvadex.process.filter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.process.ProcessAdvInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A process of an app that holds a signed-in account syncs it in the background: noted
 * ("Accout", 1) and left to the other rules; one whose app offers accounts but holds none is to be
 * cleaned ("Accout", 0, match type 6). accountScan, when given, limits the check to the users it
 * names.
 */
public class ProcAccountFilter extends ProcBaseFilter {
    public static final int MATCH_ACCOUNT = 6;

    public final HashSet<String> mAuthenticatorPkgs = new HashSet<String>();
    public final HashSet<String> mSignedInPkgs = new HashSet<String>();
    public final HashMap<Long, HashSet<Long>> mAccountScan;

    public ProcAccountFilter(Context context, HashMap<Long, HashSet<Long>> accountScan) {
        super(context);
        mAccountScan = accountScan;
        try {
            AccountManager am = AccountManager.get(context);
            HashMap<String, String> pkgByType = new HashMap<String, String>();
            for (AuthenticatorDescription desc : am.getAuthenticatorTypes()) {
                pkgByType.put(desc.type, desc.packageName);
                mAuthenticatorPkgs.add(desc.packageName);
            }
            for (Account account : am.getAccounts()) {
                String pkg = pkgByType.get(account.type);
                if (pkg != null) {
                    mSignedInPkgs.add(pkg);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public FilterResult filter(RunningAppProcessInfo info, FilterResult current) {
        FilterResult result = new FilterResult(current);
        if (info.pkgList == null || (mAccountScan != null && !mAccountScan.containsKey((long) (info.uid / 100000)))) {
            return result;
        }
        for (String pkg : info.pkgList) {
            if (mSignedInPkgs.contains(pkg)) {
                result.advResult = new ProcessAdvInfo("Accout", 1);
                return result;
            }
        }
        for (String pkg : info.pkgList) {
            if (mAuthenticatorPkgs.contains(pkg)) {
                if (result.cleanSuggest != 3) {
                    result.cleanSuggest = 0;
                    result.mnMatchType = MATCH_ACCOUNT;
                }
                result.advResult = new ProcessAdvInfo("Accout", 0);
                return result;
            }
        }
        return result;
    }
}
