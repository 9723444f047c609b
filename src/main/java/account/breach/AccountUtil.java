package account.breach;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.special.base.application.BaseApplication;

import java.util.regex.Pattern;

/**
 * What counts as an account to check: an e-mail address or a mainland mobile number; the last one
 * submitted is kept for the next visit.
 */
public class AccountUtil {
    public static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    public static final String PREFS = "cm_pwn_data";
    public static final String KEY_LAST_QUERY = "KEY_LAST_QUERY";

    public static boolean isValidAccount(String account) {
        return !TextUtils.isEmpty(account) && Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }

    public static boolean isPhoneNumber(String account) {
        return !TextUtils.isEmpty(account) && PHONE.matcher(account).matches();
    }

    public static void saveLastQuery(String account) {
        BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LAST_QUERY, account).apply();
    }

    public static String getLastQuery() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LAST_QUERY, "");
    }
}
