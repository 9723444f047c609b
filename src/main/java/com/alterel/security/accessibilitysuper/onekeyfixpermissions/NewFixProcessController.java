/*
 * Walks a user through granting a list of permission rules one at a time from an activity,
 * reporting each page view through ReportManager. openNextPermission picks the next rule that
 * PermissionStateUpdateListener reports as not granted and hands its type code to a
 * FixPermissionTool, which performs the per-permission action; it then advances
 * mCurrentPermissionIndex. A permission that is already on yields OPENED_BEFORE and triggers
 * autoJumpToNextPermission, which calls openNextPermission again until the index reaches the list
 * end. At the end it may ask the user to confirm rules flagged not checkable, either in a
 * full-screen single-rule view or in a MyAlertDialog. The index, the opened-uncheckable counter
 * and the guide step in PermissionGuideWindow persist across these calls, and the counter resets
 * once the end is reached.
 */
package com.alterel.security.accessibilitysuper.onekeyfixpermissions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.report.cm_authority_open_confirm;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;
import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.LogUtils;
import com.alterel.security.accessibilitysuper.util.MyAlertDialog;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;

import permission.onekey.ClearActivitiesDialogListener;
import permission.onekey.ConfirmOpenClickListener;
import permission.onekey.FixStatusListener;
import permission.onekey.OpenPermissionClickListener;
import permission.onekey.UncheckablePermissionDialogListener;

import java.util.HashMap;
import java.util.List;

public class NewFixProcessController {
    //未开启
    public static final int OPENED_ERROR = 0;
    //已经开启了
    public static final int OPENED_BEFORE = 1;
    //刚开启的
    public static final int OPENED_NOW = 2;

    /**
     * Permission type code to display name, read only by showSingleNoUiUncertainDialog; a code
     * with no entry, such as 25, gives an empty name there.
     */
    public HashMap<Integer, String> mTypeNameMap;

    //发起授权的activity
    public Activity mActivity;
    /**
     * Cursor into mRequestPermissionList, ranging from 0 to size; size means every rule has been
     * offered. It is advanced by moveToNextPermissionUtilEnd and wrapped back to 0 by
     * getNextPermissionType.
     */
    public int mCurrentPermissionIndex = 0;

    //要开启的权限的集合
    public List<PermissionRuleBean> mRequestPermissionList;
    /**
     * Always built in the constructor as a FixPermissionTool, which getOnClickFixPermissionItem
     * relies on when it casts.
     */
    public IClickFixPermissionItem mOnClickFixPermissionItem;
    //场景id 暂不用
    public int mSceneId;
    //已经授权的检测列表
    public PermissionStateUpdateListener mPermissionStateUpdateListener;
    //手动开启的不可检测的次数
    public int mOpenedUncheckablePermissionCount = 0;

    /**
     * The list is kept by reference, not copied, and later calls index into it, so it should not
     * shrink while a fix is in progress.
     */
    public NewFixProcessController(final Activity activity,List<PermissionRuleBean> requestPermissionList, int sceneId, PermissionStateUpdateListener permissionStateUpdateListener) {
        mActivity = activity;
        mRequestPermissionList = requestPermissionList;
        mSceneId = sceneId;
        // The status listener receives this controller so the tool's results can call back into
        // it.
        FixStatusListener listener = new FixStatusListener(this);
        mOnClickFixPermissionItem = new FixPermissionTool(mActivity,OneKeyPermissionActivity.class, listener);
        mPermissionStateUpdateListener = permissionStateUpdateListener;
        initTypeNameMap();
    }

    /**
     * Codes 17 and 24 map to the same name, as do 101 and 102.
     */
    private void initTypeNameMap() {
        mTypeNameMap = new HashMap<>();
        mTypeNameMap.put(1, "悬浮窗");
        mTypeNameMap.put(2, "通知栏");
        mTypeNameMap.put(3, "自启动");
        mTypeNameMap.put(4, "应用活动");
        mTypeNameMap.put(5, "相机");
        mTypeNameMap.put(6, "关闭系统锁");
        mTypeNameMap.put(7, "启动设备管理器");
        mTypeNameMap.put(8, "小工具");
        mTypeNameMap.put(9, "自保护");
        mTypeNameMap.put(10, "允许通知");
        mTypeNameMap.put(11, "桌面快捷方式");
        mTypeNameMap.put(12, "辅助功能");
        mTypeNameMap.put(13, "可出现在其他应用上");
        mTypeNameMap.put(14, "截图");
        mTypeNameMap.put(15, "锁定任务");
        mTypeNameMap.put(16, "应用权限页");
        mTypeNameMap.put(17, "锁屏上显示");
        mTypeNameMap.put(18, "已安装应用列表");
        mTypeNameMap.put(19, "修改系统设置");
        mTypeNameMap.put(20, "后台弹出界面");
        mTypeNameMap.put(21, "存储");
        mTypeNameMap.put(22, "电池优化");
        mTypeNameMap.put(23, "读取手机状态");
        mTypeNameMap.put(24, "锁屏上显示");
        mTypeNameMap.put(101, "白名单");
        mTypeNameMap.put(102, "白名单");
        mTypeNameMap.put(10025, "安装未知应用");
        mTypeNameMap.put(10026, "允许通知权限");
    }


    /**
     * Offers one permission per call: it updates the guide step, reports the page (12 for an
     * automatic jump, 10 for a user action), opens the next ungranted rule and, if that rule was
     * already on, recurses through autoJumpToNextPermission.
     */
    public void openNextPermission(boolean isAutoJump) {
        int currentGuideStep = setCurrentGuideStep(); //步骤放在这里 这一步，会根据mOpenedUncheckablePermissionCount 计算出当前步骤

        // Example: three rules, none of type 3, all reported granted, and no uncheckable opens
        // gives step 1+3+0 = 4; 4-1 equals the size, so nothing is opened.
        if ((currentGuideStep - 1) == mRequestPermissionList.size()) {
            LogUtils.e("test---", " the open next fail");
            return;
        }
        if(isAutoJump){
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 12);
        }else{
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 10);
        }
        if (!checkScene()) {
            // Opens the first rule in list order that the listener reports as not granted, then
            // stops after that one.
            for (PermissionRuleBean permissionRuleBean: mRequestPermissionList) {
                if (permissionRuleBean != null) {
                    if (mPermissionStateUpdateListener != null && !mPermissionStateUpdateListener.get(permissionRuleBean.getType())) {
                        PermissionGuideWindow.getInstance().setCurrentGuideStep(currentGuideStep);
                        doManuallyFixPermission(permissionRuleBean.getType());//开启未开启的 哪个开启一个就完成了
                        break;
                    }
                }
            }
        } else {
            // getNextPermissionType may wrap the cursor back to 0, so this can return a rule
            // earlier in the list than the last one offered.
            PermissionRuleBean nextPermissionType = getNextPermissionType(); //计算当前的顺序
            int fixResult = doManuallyFixPermission(nextPermissionType.getType()); //授权，fixResult有3中结果 开启中，开启了，没开启
            // Runs whatever the fix result was, so mCurrentPermissionIndex already points past
            // this rule when autoJumpToNextPermission compares it with the size.
            moveToNextPermissionUtilEnd();//找下一个数据
            // Counts rules whose state cannot be checked, so the guide step still moves forward
            // after the user handles them by hand.
            if (!nextPermissionType.getCheckable()) {
                mOpenedUncheckablePermissionCount++;
            }

            // OPENED_NOW waits for the user to return; only an already-granted permission skips
            // ahead at once.
            if (fixResult == OPENED_BEFORE) {
                autoJumpToNextPermission();
            }
        }
    }

    /**
     * Advances past the current rule and any following rules reported as granted. It does not
     * wrap, so it leaves the index either at an ungranted rule or equal to the size.
     */
    private void moveToNextPermissionUtilEnd() {
        mCurrentPermissionIndex ++;
        if (mCurrentPermissionIndex == mRequestPermissionList.size()) {
            return;
        }
        PermissionRuleBean currentRule = mRequestPermissionList.get(mCurrentPermissionIndex);
        // With a null listener no rule is skipped, and the index stays on the next rule.
        while (mPermissionStateUpdateListener != null&& mPermissionStateUpdateListener.get(currentRule.getType())) {
            if (mCurrentPermissionIndex < mRequestPermissionList.size()) {
                mCurrentPermissionIndex ++;
            }
            if (mCurrentPermissionIndex == mRequestPermissionList.size()) {
                return;
            }
            currentRule = mRequestPermissionList.get(mCurrentPermissionIndex);
        }
    }

    /**
     * 设置指引进度
     * @return
     */
    private int setCurrentGuideStep() {
        // Counts from 1 the rules that isUnCheckable accepts, then adds the uncheckable rules
        // opened so far. Example: four rules, two of them granted and not type 3, and one
        // uncheckable opened gives 1+2+1 = 4.
        int totalNeedNum = 1;
        for (PermissionRuleBean item : mRequestPermissionList) {
            if (isUnCheckable(item)) {
                totalNeedNum++;
            }
        }
        int currentStep = totalNeedNum + mOpenedUncheckablePermissionCount;
        PermissionGuideWindow.getInstance().setCurrentGuideStep(currentStep);
        return currentStep;
    }

    /**
     * True only when the listener reports the rule's type as granted and the type is not 3; null
     * items and a null listener give false.
     */
    private boolean isUnCheckable(PermissionRuleBean item) {
        if (item != null && mPermissionStateUpdateListener != null
                && mPermissionStateUpdateListener.get(item.getType())
                && !(3 == item.getType())) {
            return true;
        }
        return false;
    }
    //自动跳转
    public void autoJumpToNextPermission() {
        // Calls back the tool before deciding on the next step, as onDestroy also does.
        if (null != mOnClickFixPermissionItem) {
            mOnClickFixPermissionItem.onBack();
        }
        if (!checkScene()) {
            return;
        }
        // More rules remain, so the next one is opened as an automatic jump and reported with code
        // 12.
        if (mCurrentPermissionIndex < mRequestPermissionList.size()) {
            //自动查找一个进行跳转
            openNextPermission(true);
        } else {
            boolean canShowUnCertainDialog = false;
            //手动开启结束
            for (PermissionRuleBean permissionRuleBean: mRequestPermissionList) {
                // Set when at least one rule that cannot be checked is still reported as not
                // granted.
                if (!permissionRuleBean.getCheckable() && mPermissionStateUpdateListener!= null
                        && !mPermissionStateUpdateListener.get(permissionRuleBean.getType())) {
                    canShowUnCertainDialog = true;
                }
            }
            
            // A single uncheckable rule with no UI needed gets the full-screen confirm view, and
            // only when the activity holds a background bitmap; in every other case the list
            // dialog is shown only after the listener reports the manual fixing as finished.
            if (mRequestPermissionList.size() == 1 && !mRequestPermissionList.get(0).getCheckable() && !mPermissionStateUpdateListener.needUi() && canShowUncertainDialog()) {
                showSingleNoUiUncertainDialog(mRequestPermissionList.get(0));
            } else if (mPermissionStateUpdateListener.manuallyFixFinish() && canShowUnCertainDialog) {
                showUncertainDialog(mActivity);
            }
            // Reset here so a later pass starts its guide steps from the granted count again.
            mOpenedUncheckablePermissionCount = 0;
        }
    }

    /**
     * 授权集合中，返回是哪个
     */
    private PermissionRuleBean getNextPermissionType() {
        // Scans forward from the cursor, wrapping at the end, for a rule the listener reports as
        // not granted. Example: rules [A ungranted, B granted, C granted] with cursor 1 step to B,
        // then C, wrap to 0 and return A. The list must not be empty.
        if (mCurrentPermissionIndex == mRequestPermissionList.size()) {
            mCurrentPermissionIndex = 0;
        }
        PermissionRuleBean next = mRequestPermissionList.get(mCurrentPermissionIndex);
        int count = 0;
        while (mPermissionStateUpdateListener != null && mPermissionStateUpdateListener.get(next.getType()) && mCurrentPermissionIndex < mRequestPermissionList.size()) {
            mCurrentPermissionIndex++;
            if (mCurrentPermissionIndex == mRequestPermissionList.size()) {
                mCurrentPermissionIndex = 0;
            }
            next = mRequestPermissionList.get(mCurrentPermissionIndex);
            count ++;
            // Stops after size+1 steps when every rule is granted, returning whichever rule the
            // cursor reached.
            if (count > mRequestPermissionList.size()) {//保护措施
                break;
            }
        }
        return next;
    }

    /**
     * 开启手动权限
     *
     * @param permissionType
     * @return 0 失败  1： 已经开启  2 开始开启
     */
    private int doManuallyFixPermission(int permissionType) {
        // Without a tool nothing can be opened, and the caller gets OPENED_ERROR.
        if (null == mOnClickFixPermissionItem) {
            return OPENED_ERROR;
        }

        // Stays null when no rule in the list has this type, and the handler below then receives
        // null.
        PermissionRuleBean temp = null;
        for (PermissionRuleBean item: mRequestPermissionList) {
            if (item.getType() == permissionType) {
                temp = item;
                break;
            }
        }
        // As the existing comment says, a status of 3 counts as already on. The pages above
        // OneKeyPermissionActivity are cleared and no handler is invoked.
        if (3 == PermissionHelper.checkPermissionStatus(mActivity.getApplicationContext(), permissionType, 3)) {
            // 已开启，clear掉OneKeyPermissionActivity之上的页面
            CommonUtils.clearActivitiesOverMe(mActivity.getApplication().getApplicationContext(), OneKeyPermissionActivity.class, permissionType);
            return OPENED_BEFORE;
        }
        // Type codes with no case here launch nothing but still return OPENED_NOW.
        switch (permissionType) {
            case 1:
                mOnClickFixPermissionItem.onClickFloatWindowPermission(temp);
                break;
            case 12:
                mOnClickFixPermissionItem.onClickAccessibilityPermission(temp);
                break;
            case 3:
                mOnClickFixPermissionItem.onClickAutoStartPermission(temp);
                break;
            case 20:
                mOnClickFixPermissionItem.onClickBackgroundPopupWindowPermission(temp);
                break; 
            case 17:
                mOnClickFixPermissionItem.onClickScreenLockShowPermission(temp);
                break; 
            case 5:
                mOnClickFixPermissionItem.onClickCameraPermission(temp);
                break;
            case 2:
                mOnClickFixPermissionItem.onClickNotificationPermission(temp);
                break;
            case 19:
                mOnClickFixPermissionItem.onClickModifySystemSettings(temp);
                break;
            case 23:
                mOnClickFixPermissionItem.onClickPhoneStatePermission(temp);
                break;
            case 21:
                mOnClickFixPermissionItem.onClickStoragePermission(temp);
                break;
            case 18:
                mOnClickFixPermissionItem.onClickInstalledAppListPermission(temp);
                break;
            case 22:
                mOnClickFixPermissionItem.onClickDozeWhiteListPermission(temp);
                break;
            case 4:
                mOnClickFixPermissionItem.onClickAppUsageInfoPermission(temp);
                break;
            case 15:
                mOnClickFixPermissionItem.onClickRecentlyLockPermission(temp);
                break;
            case 11: //添加桌面快捷方式权限
                mOnClickFixPermissionItem.onClickShortCutPermission(temp);
                break;
            case 10025:
                mOnClickFixPermissionItem.onClickPackageInstallsPermission(temp);
                break;
            case 10026:
                mOnClickFixPermissionItem.onClickPackageAllowNotificationPermission(temp);
                break;
            case 24: //锁屏上显示
                mOnClickFixPermissionItem.onClickScreenLockShowPermissionNew(temp);
                break;
            case 13:
                mOnClickFixPermissionItem.onClickOverlayWindowPermission(temp);
                break;
            case 25:
                mOnClickFixPermissionItem.onClickBatterySavePermission(temp);
                break;
        }
        return OPENED_NOW;
    }


    public int getSenceID() {
        return mSceneId;
    }

    /**
     * Returns true unconditionally, so openNextPermission and autoJumpToNextPermission always take
     * their sequential paths.
     */
    public boolean checkScene() {
        return true;
    }

    /**
     * Shows a non-cancelable dialog about rules whose state cannot be checked; the listeners
     * receive this controller so they can act on it. It reports page code 24.
     */
    private void showUncertainDialog(final Activity activity) {
        if (activity != null && activity instanceof OneKeyPermissionActivity) {
            ((OneKeyPermissionActivity)activity).setUnCertainDialogShow();
        }
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mActivity);
        // The resource string is formatted with the total rule count, not with the number of
        // uncheckable rules.
        String content = String.format(this.mActivity.getString(R.string.uncheckable_dialog_content), mRequestPermissionList.size());
        builder.setTitle(this.mActivity.getString(R.string.uncheckable_dialog_title));
        builder.setMessage(Html.fromHtml(content));
        builder.setPositiveButton(this.mActivity.getString(R.string.uncheckable_dialog_btn_ok), new UncheckablePermissionDialogListener(this));
        builder.setNegativeButton(this.mActivity.getString(R.string.uncheckable_dialog_btn_cancel), new ClearActivitiesDialogListener(this));
        builder.showIsOutsideCancelable(mActivity, false).setCanceledOnTouchOutside(false);
        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 24);
    }
    
    /**
     * The background bitmap is the precondition for the single-rule confirm view, which uses it as
     * its backdrop in initView.
     */
    private boolean canShowUncertainDialog() {
        if (mActivity != null && mActivity instanceof OneKeyPermissionActivity) {
            return ((OneKeyPermissionActivity) mActivity).mBitmap != null;
        }
        return false;
    }

    /**
     * Gives the tool the same callback as an automatic jump, so it can release whatever it opened
     * for the current rule.
     */
    public void onDestroy() {
        if (null != mOnClickFixPermissionItem) {
            mOnClickFixPermissionItem.onBack();
        }
    }
    
    /**
     * The cast holds as long as the field keeps the FixPermissionTool set by the constructor.
     */
    public FixPermissionTool getOnClickFixPermissionItem() {
        if (mOnClickFixPermissionItem != null) {
            return (FixPermissionTool)mOnClickFixPermissionItem;
        }
        return null;
    }

    public List<PermissionRuleBean> getRequestPermissionList() {
        return mRequestPermissionList;
    }

    /**
     * Replaces the current activity's layout with the single-permission confirm view instead of
     * opening a dialog.
     */
    private void showSingleNoUiUncertainDialog(PermissionRuleBean permissionRuleBean) {
        String name = mTypeNameMap.get(permissionRuleBean.getType());
        name = TextUtils.isEmpty(name) ? "" : name;
        // The layout must be set before initView looks up its views by id.
        mActivity.setContentView(R.layout.activity_single_permission_confirm);
        // Starts another instance of the same activity class, only when it is a
        // OneKeyPermissionActivity.
        startOneKeyPermissionActivity(mActivity);
        if (mActivity instanceof OneKeyPermissionActivity) {
            ((OneKeyPermissionActivity) mActivity).setCanDestroy(false);
            ((OneKeyPermissionActivity) mActivity).setConfirmUnCheckShow(true);
        }
        initView(name, permissionRuleBean.getType());
    }

    private void startOneKeyPermissionActivity(Activity activity) {
        if (activity != null && activity instanceof OneKeyPermissionActivity) {
            Intent intent = new Intent(activity,activity.getClass());
            activity.startActivity(intent);
        }
    }

    private void initView(String name, int type) {

        // The cast is reached only after canShowUncertainDialog has confirmed that mActivity is a
        // OneKeyPermissionActivity.
        OneKeyPermissionActivity activity = (OneKeyPermissionActivity) mActivity;
        new cm_authority_open_confirm().setType1((byte) type).reportAction((byte) 1);

        TextView tv_transparent_dialog_tile = (TextView) activity.findViewById(R.id.tv_transparent_dialog_tile);
        TextView tv_transparent_dialog_not_open = (TextView) activity.findViewById(R.id.tv_transparent_dialog_not_open);
        TextView tv_transparent_dialog_have_open = (TextView) activity.findViewById(R.id.tv_transparent_dialog_have_open);
        ImageView background = (ImageView)activity.findViewById(R.id.iv_permission_dialog_bg);

        SpannableString spannableString = new SpannableString(mActivity.getString(R.string.single_dialog_premission_open) + name + mActivity.getString(R.string.single_dialog_premission_title));

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F15151"));
        // Highlights from offset 2 for the name's length, so it covers the name only when the
        // opening string is two characters long. Example: a three-character name colours [2, 5),
        // and an empty name gives an empty span.
        spannableString.setSpan(colorSpan, 2, 2 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_transparent_dialog_tile.setText(spannableString);
        // Each button gets a listener bound to this controller, the rule type and the activity, so
        // that listener can continue the flow.
        tv_transparent_dialog_not_open.setOnClickListener(new ConfirmOpenClickListener(this, type, activity));
        tv_transparent_dialog_have_open.setOnClickListener(new OpenPermissionClickListener(this,type, activity));

        // A null bitmap leaves the layout's own background in place.
        Bitmap bitmap1 = activity.mBitmap;
        if (bitmap1 != null) {
            background.setImageBitmap(bitmap1);
        }
    }
}
