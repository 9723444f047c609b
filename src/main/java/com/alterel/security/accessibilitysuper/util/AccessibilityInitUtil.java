package com.alterel.security.accessibilitysuper.util;

import android.content.Context;
import android.util.JsonReader;

import com.alterel.security.accessibilitysuper.common.ApplicationContextInstance;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.util.preference.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Start of the permission code: keeps the application context and says where the permission
 * rules come from, the rules file that ships in the assets or the one downloaded into the SDK
 * folder.
 */
public class AccessibilityInitUtil {
    public static final String RULES_FILE = "permission_rules.json";

    private static volatile boolean sForcedUseLocalConfig = false;
    private static List<PermissionRuleBean> sRules;

    public static void initSdk(Context context) {
        ApplicationContextInstance.getInstance().initContext(context);
        PreferencesUtils.getIns(context).init(context);
    }

    public static void setForcedUseLocalConfig(boolean forced) {
        sForcedUseLocalConfig = forced;
    }

    public static boolean isForcedUseLocalConfig() {
        return sForcedUseLocalConfig;
    }

    /**
     * The rules for this phone, read once: the downloaded file unless the local config is forced
     * or there is none, else the shipped one. An unreadable file gives no rules.
     */
    public static synchronized List<PermissionRuleBean> getRules(Context context) {
        if (sRules != null) {
            return sRules;
        }
        JsonReader reader = null;
        if (!sForcedUseLocalConfig) {
            reader = CommonUtils.getJsonReaderFromFile(AccessibilityUtil.getSdkFilePath(), RULES_FILE);
        }
        if (reader == null) {
            reader = CommonUtils.getJsonReaderFromAssets(context, RULES_FILE);
        }
        List<PermissionRuleBean> rules = new ArrayList<>();
        if (reader != null) {
            try {
                rules = PermissionRuleBean.parseRules(reader);
            } catch (Exception e) {
                LogUtils.e("AccessibilityInitUtil", "rules unreadable: " + e);
            } finally {
                try {
                    reader.close();
                } catch (Exception e) {
                    LogUtils.e("AccessibilityInitUtil", "rules reader not closed: " + e);
                }
            }
        }
        sRules = rules;
        return sRules;
    }
}
