package clean.background;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;

/**
 * Checks a package's account types (the authenticators it registers) against the accounts that
 * are signed in: a package whose account types hold no account keeps its account process for
 * nothing.
 */
public class PackageChecker {
    public final AccountManager accountManager;

    public PackageChecker(Context context) {
        accountManager = AccountManager.get(context);
    }

    /**
     * @return -1 when the package registers no account type (or the accounts can't be read),
     * otherwise the number of accounts of its types: 0 when none is signed in.
     */
    public int check(String pkg) {
        try {
            int types = 0;
            int accounts = 0;
            for (AuthenticatorDescription desc : accountManager.getAuthenticatorTypes()) {
                if (desc.packageName.equals(pkg)) {
                    types++;
                    accounts += accountManager.getAccountsByType(desc.type).length;
                }
            }
            return types == 0 ? -1 : accounts;
        } catch (SecurityException e) {
            return -1;
        }
    }
}
