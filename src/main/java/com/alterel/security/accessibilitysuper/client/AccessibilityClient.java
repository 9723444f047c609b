package com.alterel.security.accessibilitysuper.client;

import android.content.Context;
import android.os.Bundle;

import com.alterel.security.accessibilitysuper.modle.AccessibilityInternalSetting;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;
import com.alterel.security.accessibilitysuper.util.AccessibilityInitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * How a part asks for permissions: the permission types it needs, matched against this phone's
 * rules, with the texts of the one-key screen. start() registers the client with the controller
 * and opens the screen; the result comes back through IResultCallback.onFinish: 1 all opened,
 * 2 some left closed, 3 accessibility left off.
 */
public class AccessibilityClient {

    public interface IResultCallback {
        void onFinish(int result);
    }

    /**
     * The request: the matched rules, which of them the accessibility service can fix (they have
     * steps), which have no readable state, and the screen's texts (keys as the getters name
     * them, "_" and the permission id for the per-permission ones).
     */
    public static class AccessibilitySetting {
        public List<PermissionRuleBean> mRequestPermissionRuleList = new ArrayList<>();
        public List<Integer> mRequestPermissionAotuRuleList = new ArrayList<>();
        public List<Integer> mRequestUnCheckablePermission = new ArrayList<>();
        private final AccessibilityInternalSetting mInternalSetting = new AccessibilityInternalSetting();
        private final Bundle mTexts;
        private final int mNeedAuto;
        private final String mRequestEntranceFrom;

        public AccessibilitySetting(List<PermissionRuleBean> rules, int[] types, int scene, int needAuto,
                                    String entranceFrom, Bundle texts) {
            for (int type : types) {
                for (PermissionRuleBean rule : rules) {
                    if (rule.getType() == type) {
                        mRequestPermissionRuleList.add(rule);
                        if (rule.getActionBeanList() != null) {
                            mRequestPermissionAotuRuleList.add(type);
                        }
                        if (!rule.getCheckable()) {
                            mRequestUnCheckablePermission.add(type);
                        }
                        break;
                    }
                }
            }
            mInternalSetting.setScene(scene);
            mNeedAuto = needAuto;
            mRequestEntranceFrom = entranceFrom;
            mTexts = texts != null ? texts : new Bundle();
        }

        private String text(String key) {
            return mTexts.getString(key, "");
        }

        public int getNeedAuto() { return mNeedAuto; }
        public AccessibilityInternalSetting getInternalSetting() { return mInternalSetting; }
        public String getRequestEntranceFrom() { return mRequestEntranceFrom; }
        public int getRiskTipCount() { return mTexts.getInt("risk_tip_count", 0); }
        public String getDescribtion() { return text("describtion"); }
        public String getProductName() { return text("product_name"); }
        public String getProblemTitle() { return text("problem_title"); }
        public String getProblemSubTitle() { return text("problem_sub_title"); }
        public String getProblemButtonText() { return text("problem_button_text"); }
        public String getProblemTitleManually() { return text("problem_title_manually"); }
        public String getProblemSubTitleManually() { return text("problem_sub_title_manually"); }
        public String getProblemButtonTextManually() { return text("problem_button_text_manually"); }
        public String getProblemItemTitleManually() { return text("problem_item_title_manually"); }
        public String getScanProgressText() { return text("scan_progress_text"); }
        public String getScanProgressSubText() { return text("scan_progress_sub_text"); }
        public String getFixProgressText() { return text("fix_progress_text"); }
        public String getFixProgressSubText() { return text("fix_progress_sub_text"); }
        public String getSuccessTitle() { return text("success_title"); }
        public String getSuccessSubTitle() { return text("success_sub_title"); }
        public String getSuccessButtonText() { return text("success_button_text"); }
        public String getFailTitle() { return text("fail_title"); }
        public String getFailSubTitle() { return text("fail_sub_title"); }
        public String getFailButtonText() { return text("fail_button_text"); }
        public String getSuccessAutoText(int id) { return text("success_auto_text_" + id); }
        public String getSuccessManuallyText(int id) { return text("success_manually_text_" + id); }
        public String getFailAutoText(int id) { return text("fail_auto_text_" + id); }
        public String getFailManuallyText(int id) { return text("fail_manually_text_" + id); }
        public String getManuallyGuideText(int id) { return text("manually_guide_text_" + id); }
    }

    private final Context mContext;
    private final AccessibilitySetting mSetting;
    private final IResultCallback mCallBack;

    /**
     * needAuto 1 lets the accessibility service fix a request of several permissions; otherwise
     * they are fixed by hand, one settings page after the other.
     */
    public AccessibilityClient(Context context, int[] types, int scene, int needAuto, String entranceFrom,
                               Bundle texts, IResultCallback callback) {
        mContext = context.getApplicationContext();
        mSetting = new AccessibilitySetting(AccessibilityInitUtil.getRules(mContext), types, scene, needAuto,
                entranceFrom, texts);
        mCallBack = callback;
    }

    public AccessibilitySetting getAccessibilitySetting() {
        return mSetting;
    }

    public IResultCallback getCallBack() {
        return mCallBack;
    }

    /**
     * Opens the one-key screen for the request (needUI 0: no list, the fix runs at once). A
     * request that no rule of this phone covers finishes with 2 at once.
     */
    public void start(int needUI) {
        OneKeyPermissionController controller = OneKeyPermissionController.createInstance(mContext);
        controller.registerUIActionHandler(this);
        if (mSetting.mRequestPermissionRuleList.isEmpty()) {
            controller.callBackMsg(2);
            return;
        }
        controller.startOpenPermission(mContext, needUI, null, mSetting.mRequestPermissionRuleList.size() == 1);
    }
}
