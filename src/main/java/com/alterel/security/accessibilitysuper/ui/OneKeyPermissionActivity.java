/*
 * Runs a permission-repair screen for the permissions that the shared OneKeyPermissionController
 * requests. It either starts an automatic fix, sending the user to accessibility settings first
 * and polling until that service is on, or walks the user through manual fixes one permission at a
 * time. mPermissionEnableMap holds the enabled flag for each permission type, and
 * getUnSucceedCount derives the overall outcome from it. Status changes go through
 * mStatusObserver, which calls back onStatusChanged to swap buttons, lists and header counts.
 * mIsnNotifyResult keeps notifyCallbackMsg and onDestroy from sending the final result to the
 * controller a second time.
 */
package com.alterel.security.accessibilitysuper.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.accessibilityopen.CustomToast;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingActivity;
import com.alterel.security.accessibilitysuper.action.PermissionFixMgr;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionItemBean;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.onekeyfixpermissions.NewFixProcessController;
import com.alterel.security.accessibilitysuper.onekeyfixpermissions.OneKeyProcessListener;
import com.alterel.security.accessibilitysuper.onekeyfixpermissions.StatusObserver;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingData;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingDataController;
import com.alterel.security.accessibilitysuper.permissionguide.PermissionGuideCallback;
import com.alterel.security.accessibilitysuper.receiver.AccessibilityHomeKeyReceiver;
import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.view.PermissionRepairHeaderView;
import com.alterel.security.accessibilitysuper.ui.view.scanresult.ScanResultAdapter;
import com.alterel.security.accessibilitysuper.util.FloatWindowsPermissionHelper;
import com.alterel.security.accessibilitysuper.util.MiuiAccessbilityUtil;
import com.alterel.security.accessibilitysuper.util.MyAlertDialog;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;
import com.alterel.security.accessibilitysuper.util.UnCheckAblePermissionHelper;
import com.alterel.security.accessibilitysuper.util.preference.PreferencesUtils;
import com.alterel.security.accessibilitysuper.util.rom.DeviceUtils;
import com.alterel.security.accessibilitysuper.util.rom.VivoHelper;

import app.permission.onekey.BottomButtonsUpdater;
import app.permission.onekey.FinishActivityTask;
import app.permission.onekey.AccessibilityCheckTask;
import app.permission.onekey.ShowActivityGuideTask;
import app.permission.onekey.GuideDisplayTask;
import app.permission.onekey.OneKeyFixCallback;
import app.permission.onekey.PermissionStateAdapter;
import app.permission.onekey.ResumeGuideTask;
import app.permission.onekey.PermissionDialogReportListener;
import app.permission.onekey.FloatWindowJumpClickListener;
import app.permission.onekey.GuideTypeDispatcher;
import app.permission.onekey.ManualFixClickListener;
import app.permission.onekey.DoneClickListener;
import app.permission.onekey.ManualStatusRunnable;
import app.permission.onekey.ScanResultStateRunnable;
import app.permission.onekey.OneKeyCompleteRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@TargetApi(11)
public class OneKeyPermissionActivity extends Activity implements OneKeyProcessListener {
    public Context mContext;
    /**
     * Read from the GUIDE_TYPE extra in initData; GUIDE_TYPE_MANUAL switches on manual fixing and
     * makes the manual list the active one in setScanResultList.
     */
    public int mViewGuideType = GUIDE_TYPE_AUTO;
    /**
     * NEED_UI_NO and NEED_AUTO_NO share the value 0, so a check against either constant behaves
     * the same.
     */
    public int mNeedUI = NEED_UI_YES;
    public boolean mIsnNotifyResult = false;
    /**
     * Set by updateManualPermissionState while some permissions are still off, and passed to
     * openNextPermission by startOpenPermission.
     */
    public boolean mIsContinueManuallyFix = false;
    public PermissionRepairHeaderView mHeaderView;

    public View mDoneLayout;
    public Button mDoneButton;
    public Button mOneKeyManualBtn;
    public View mBottomButtons;

    /**
     * True from initData for the manual guide type, or once the MANUALLY status is reached;
     * nothing in this class sets it back to false, and getFinallyFixType and
     * updateScanResultItemsTitle branch on it.
     */
    public boolean mCurrentFixTypeIsManually = false;

    public Handler mHandler = new Handler();
    /**
     * Set on the first MANUALLY status; onNewIntent only takes its early-finish path while this is
     * still false.
     */
    public boolean mIsAutoFixFinish;

    public static final String GUIDE_TYPE = "guide_type";
    public static final String NEED_UI = "onekey_need_ui";
    public static final String HAVE_IMG = "have_img";
    public static final String SAVEINSTANCE_STATUS = "saved_status";

    public static final int GUIDE_TYPE_MANUAL = 1;
    public static final int GUIDE_TYPE_AUTO = 2;
    public static final int NEED_UI_NO = 0;
    public static final int NEED_UI_YES = 1;

    public static final int NEED_AUTO_NO = 0;

    /**
     * This activity and the manual scan-result adapter register here, so each changeStatus reaches
     * onStatusChanged and the adapter.
     */
    public final StatusObserver mStatusObserver = new StatusObserver();
    public RecyclerView mRecyclerView;
    /**
     * Last state applied by changeScanResultType, so a repeated status does not swap the lists
     * again.
     */
    public RepairState mCurrentRepairState;
    /**
     * Decoded from the HAVE_IMG byte extra and recycled in onDestroy.
     */
    public Bitmap mBitmap;

    public RecyclerView mManuallyRecyclerView;
    public ScanResultAdapter mManuallyScanResultAdapter;
    /**
     * mRecyclerView and mScanResultAdapter form the active pair; they point at the manual pair
     * after setScanResultList in manual guide type, or after the MANUALLY status.
     */
    public ScanResultAdapter mScanResultAdapter;
    public NewFixProcessController mNewFixProcessController;


    public boolean mIsManuallyButtonClicked = false;
    public AccessibilityHomeKeyReceiver homeKeyReceiver = new AccessibilityHomeKeyReceiver();

    /**
     * One single-thread executor per polling session, created by initTimeTask and shut down by
     * freeTimeTask.
     */
    public ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor;
    public int mTimeoutCounter = 0;
    public int TIMEOUT_MAX_INTERVAL = 120;
    public Runnable mTimerTask;
    /**
     * Polling period in milliseconds used by startCheckAccessibilityOpen.
     */
    public long TIME_CHECK_INTERVAL = 1000;
    /**
     * While false, onBackPressed ignores the back key entirely.
     */
    public boolean mCanDestroy = true;
    /**
     * mIsOnPause and mIsOnStop are raised in onPause and onStop and cleared together in
     * doOnReStar; onResume uses them to tell a pause without a stop.
     */
    public boolean mIsOnPause = false;
    public boolean mIsOnStop = false;
    /**
     * Set by setUnCertainDialogShow and never cleared here; once set, onResume skips its resume
     * flow.
     */
    public boolean mUnCertainDialogShow = false;

    public PermissionFixMgr.OnPermissionFixedCallBack mFixCallBack = new OneKeyFixCallback(this);

    /**
     * While true, onResume skips its resume flow as well.
     */
    public boolean mConfirmUnCheck = false;

    @Override
    public void onBackPressed() {
        if (!mCanDestroy) {
            return;
        }
        // With the UI shown and at least one permission still off, the user is asked to confirm
        // instead of leaving; the negative button hands the exit to FloatWindowJumpClickListener.
        if (mNeedUI == NEED_UI_YES && getUnSucceedCount() > 0) {
            new cm_cn_authority_sdk().reportAction((byte) 5);
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_exit_title));
            builder.setMessage(getString(R.string.permission_exit_content));

            builder.setPositiveButton(R.string.permission_exit_wontleave, new PermissionDialogReportListener(this));
            builder.setNegativeButton(R.string.permission_exit_leave,new FloatWindowJumpClickListener(this));

            builder.showIsOutsideCancelable(OneKeyPermissionActivity.this, false).setCanceledOnTouchOutside(true);
        } else {
            // Nothing left to fix, or no UI: sends the result as a back-press exit and finishes on
            // the next handler turn.
            jumpToMainActivity(true, false);
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // With no client on the controller, the activity finishes before any window, observer or
        // view setup, so onDestroy later runs with those fields unset.
        if (OneKeyPermissionController.createInstance(mContext).isClientEmpty()) {
            finish();
            return;
        }

        mContext = getApplicationContext();

        // requestWindowFeature has to run before setContentView, which Android requires for window
        // features.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.accessibility_super_onekeyfixpermission);
        // The observer is registered before the controller and data are set up, so status changes
        // made during setup reach onStatusChanged; initData must precede initView because
        // setScanResultList reads mViewGuideType and mNeedUI.
        mStatusObserver.registObserver(this);
        initNewFixProcessController();
        registerHomeKeyReceiver(this);

        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PermissionGuideWindow.getInstance().hide();

        if (mNewFixProcessController != null) {
            // If the permission the user last tapped has type 17, a preference flag is written
            // before teardown.
            if (mNewFixProcessController.getOnClickFixPermissionItem() != null &&
                    mNewFixProcessController.getOnClickFixPermissionItem().getCurrentPermissionType()
                            == 17) {
                PreferencesUtils.getIns(mContext.getApplicationContext()).init(mContext.getApplicationContext());
                PreferencesUtils.getIns(mContext.getApplicationContext()).putBoolean("cm_permission_show_up_screen", true);
            }
        }


        // Removes both observers registered in onCreate and setScanResultList.
        if (mStatusObserver != null) {
            mStatusObserver.unRegistObserver(this);
            mStatusObserver.unRegistObserver(mManuallyScanResultAdapter);
        }
        // Drops the delayed item-reveal and status runnables that showScanResult posted through
        // the list, so they cannot run after destroy.
        if (mRecyclerView != null && mRecyclerView.getHandler() != null) {
            mRecyclerView.getHandler().removeCallbacksAndMessages(null);
        }

        if (mNewFixProcessController != null) {
            mNewFixProcessController.onDestroy();
            mNewFixProcessController = null;
        }

        // Sends the result only if no earlier path did: 1 when every mapped permission is on, 2
        // otherwise; with a null map the count is 0, so 1 is sent.
        if (mIsnNotifyResult == false) {
            if (getUnSucceedCount() == 0) {
                OneKeyPermissionController.createInstance(OneKeyPermissionActivity.this).callBackMsg(1);
            } else {
                OneKeyPermissionController.createInstance(OneKeyPermissionActivity.this).callBackMsg(2);
            }
            mIsnNotifyResult = true;
        }

        // Stops any accessibility polling and unregisters the receiver added in onCreate.
        freeTimeTask();
        unRegisterHomeKeyReceiver(this);

        CustomToast.getInstance().destroyToast();

        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents arriving during analysis are ignored.
        if (mStatusObserver.getCurrentStatus() == RepairState.ANALYSING) {
            return;
        }

        // Before manual mode has ever started, a new intent ends the activity when accessibility
        // is already on, or when no UI is wanted.
        if (mIsAutoFixFinish == false) {
            if (PermissionHelper.checkAccessibilityPermission(mContext)) {
                ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 4);
                finish();
            } else if (mNeedUI == NEED_AUTO_NO) {
                finish();
            }
        }

        // In manual mode the "fixtype" extra (0 when absent) names the permission to re-check;
        // with 1000 and a matching scene, the uncheckable permissions are first marked on and the
        // buttons are switched to all-success.
        if (mStatusObserver.getCurrentStatus() == RepairState.MANUALLY) {
            int fixType = intent.getIntExtra("fixtype", 0);
            if (mNewFixProcessController.checkScene() && fixType == 1000) {
                updateUncheckablePermissionsState();
                updateButtonToAllSuccess();
            }
            updateManualPermissionState(fixType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    public void onRestart() {
        super.onRestart();
        // Stays 0 when no permission item was tapped, so doOnReStar then re-checks nothing
        // directly.
        int needMonitorPermissionType = 0;
        if (mNewFixProcessController.getOnClickFixPermissionItem() != null) {
            needMonitorPermissionType = mNewFixProcessController.getOnClickFixPermissionItem().getCurrentPermissionType();
        }
        doOnReStar(needMonitorPermissionType);
    }

    public final void doOnReStar(int permissionType) {
        mIsOnPause = false;
        mIsOnStop = false;
        PreferencesUtils.getIns(mContext).init(mContext);
        // Moves the one-shot "type_isAotoStart" flag into "cm_permission_auto_start" and clears
        // it, so a later restart does not copy it again.
        if (PreferencesUtils.getIns(mContext).getBoolean("type_isAotoStart", false)) {
            PreferencesUtils.getIns(mContext).putBoolean("cm_permission_auto_start", true);
            PreferencesUtils.getIns(mContext).putBoolean("type_isAotoStart", false);
        }

        if (mNewFixProcessController == null) {
            initNewFixProcessController();
        }
        // Only types 15 and 25 are re-checked directly on restart.
        if (permissionType == 15 || permissionType == 25) {
            updateManualPermissionState(permissionType);
        }
        if (getUnSucceedCount() == 0) {//如果逐一修复并没有真正修复权限时，此行代码就不会改变状态
            mStatusObserver.changeStatus(RepairState.ALLSUCCESS);
        }
        // Still in manual mode after the check: the controller moves on to the next permission.
        if (mStatusObserver.getCurrentStatus() == RepairState.MANUALLY) {
            mNewFixProcessController.autoJumpToNextPermission();
        }

        // Without UI the activity leaves once everything is fixed; in auto mode it leaves with
        // result 3 first when accessibility is still off.
        if (mNeedUI == NEED_AUTO_NO && mStatusObserver.getCurrentStatus() == RepairState.ALLSUCCESS) {
            jumpToMainActivityByDoneButton();
        } else if (!mCurrentFixTypeIsManually && mNeedUI == NEED_AUTO_NO) {
            if (!PermissionHelper.checkAccessibilityPermission(mContext)) {
                jumpToMainActivity(false, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsManuallyButtonClicked = false;
        PermissionGuideWindow.getInstance().hide();

        // The resume flow runs only after a pause that was not followed by a stop; after a full
        // stop, onRestart runs doOnReStar first, which clears mIsOnPause, so this check is false.
        boolean isNeedToResumeOnRestartFlow = mIsOnPause && !mIsOnStop && !mUnCertainDialogShow && !mConfirmUnCheck;
        if (isNeedToResumeOnRestartFlow) {
            if (mNewFixProcessController.getOnClickFixPermissionItem() != null) {
                mNewFixProcessController.getOnClickFixPermissionItem().stopMonitor();
                int needMonitorPermissionType = mNewFixProcessController.getOnClickFixPermissionItem().getCurrentPermissionType();
                // Monitoring of the tapped permission stops at once, and its re-check runs 500 ms
                // later through ResumeGuideTask.
                mHandler.postDelayed(new ResumeGuideTask(this,needMonitorPermissionType), 500);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saves the status ordinal, or -1 when no status has been set yet.
        RepairState status = mStatusObserver.getCurrentStatus();
        if (status == null) {
            outState.putInt(SAVEINSTANCE_STATUS, -1);
        } else {
            outState.putInt(SAVEINSTANCE_STATUS, status.ordinal());
        }

        super.onSaveInstanceState(outState);
    };

    @Override
    public void onStatusChanged(RepairState newStatus) {
        // Buttons, lists and titles only change when a UI is shown; the mode flags and reports
        // below apply either way.
        if (mNeedUI == NEED_UI_YES) {
            updateButtonByState(newStatus);

            if (newStatus == RepairState.MANUALLY || newStatus == RepairState.READY ||
                    newStatus == RepairState.ALLSUCCESS) {
                changeScanResultType(newStatus);
                updateScanResultItemsTitle();
            }
        }

        // Reaching MANUALLY marks the automatic phase as over and switches the activity to manual
        // mode for good.
        if (newStatus == RepairState.MANUALLY) {

            mIsAutoFixFinish = true;
            mCurrentFixTypeIsManually = true;
        }

        if (newStatus == RepairState.ALLSUCCESS) {
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_repair((byte) 1,((byte) getFinallyFixType()), (byte) 1);
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 7);

        }
    }

    /**
     * Returns 1 for an automatic fix, 2 for a manual fix reached from the auto guide type, and 3
     * for a manual fix started in the manual guide type; e.g. GUIDE_TYPE_MANUAL sets the manual
     * flag in initData, so the result is 3.
     */
    private int getFinallyFixType() {
        int type = 0;
        if (!mCurrentFixTypeIsManually) {
            type = 1;
        } else {
            if (mViewGuideType != GUIDE_TYPE_AUTO) {
                type = 3;
            } else {
                type = 2;
            }
        }
        return type;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsOnStop = true;
    }


    private void changeScanResultType(RepairState state) {
        // Only MANUALLY swaps in the manual list and sets header state 1; READY and ALLSUCCESS are
        // just recorded.
        if (mCurrentRepairState == state) {
            return;
        }
        mCurrentRepairState = state;

        if (mCurrentRepairState == RepairState.MANUALLY) {
            mManuallyRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView = mManuallyRecyclerView;
            mScanResultAdapter = mManuallyScanResultAdapter;
            mHeaderView.setState(1);
        }
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(GUIDE_TYPE)) {
            mViewGuideType = intent.getIntExtra(GUIDE_TYPE, GUIDE_TYPE_AUTO);
        }

        if (intent.hasExtra(NEED_UI)) {
            mNeedUI = intent.getIntExtra(NEED_UI, NEED_UI_YES);
        }
        if (intent.hasExtra(HAVE_IMG)) {
            // The picture arrives as encoded image bytes in the extra and is decoded here.
            byte img[] = intent.getByteArrayExtra(HAVE_IMG);
            mBitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
        }




        if (mViewGuideType == GUIDE_TYPE_MANUAL) {
            mCurrentFixTypeIsManually = true;
        }
        initPermissionStatusMap();
    }





    /**
     * The lists are set up before the header because the guide-window step count below is read
     * from the manual adapter.
     */
    private void initView() {
        mManuallyRecyclerView = (RecyclerView) findViewById(R.id.manually_permissions_layout);
        setScanResultList();
        initButtons();

        mHeaderView = (PermissionRepairHeaderView) findViewById(R.id.header_permission_repair);
        mHeaderView.setState(0);
        mHeaderView.setSceneName(OneKeyPermissionController.createInstance(mContext).getDescribtion());
        mHeaderView.setPermissionNum(0);

        // GuideTypeDispatcher is posted to the header, so it runs after the current setup finishes
        // rather than inside onCreate.
        mHeaderView.post(new GuideTypeDispatcher(this));

        PermissionGuideWindow.getInstance().setGuideStepCount(mManuallyScanResultAdapter.getRealItemCount());
        PermissionGuideWindow.getInstance().setCurrentGuideStep(1);
    }

    private void initButtons() {
        mBottomButtons = findViewById(R.id.bottom_buttons);
        mDoneLayout = findViewById(R.id.onekey_fix_complete_layout);
        mDoneButton = (Button) findViewById(R.id.start_use);
        mOneKeyManualBtn = (Button) findViewById(R.id.one_key_manual);
        mOneKeyManualBtn.setOnClickListener(new ManualFixClickListener(this));
        mDoneButton.setOnClickListener(new DoneClickListener(this));
    }


    public final void showAutoGuideView() {

        // Automatic fixing needs accessibility first: if it is off, the user goes to settings
        // while polling starts; otherwise the fix begins at once.
        if (!PermissionHelper.checkAccessibilityPermission(mContext)) {
            openAccess();
        } else {
            startToFix(false);
        }
    }

    private void startToFix(boolean isAuto) {
        // REPAIRING hides the bottom buttons before the controller starts fixing with
        // mFixCallBack.
        mStatusObserver.changeStatus(RepairState.REPAIRING);

        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 5);

        realStartFix();
    }

    public final void showManuallyGuideView() {
        showScanResult();
    }


    private void openAccess() {
        jumpActivities();
    }


    private boolean isNeedSwitchStack() {
        // Only DeviceUtils.isAboveColoerOSV3 decides the order used in jumpActivities.
        if (DeviceUtils.isAboveColoerOSV3()) {
            return true;
        }
        return false;
    }


    private void realStartFix() {
        OneKeyPermissionController.createInstance(mContext).startFix(mFixCallBack);
    }


    private void showScanResult() {
        // Each row is revealed one second after the previous one; e.g. with 3 rows the reveals run
        // at 1 s, 2 s and 3 s, and ManualStatusRunnable is posted after them at 3 s.
        for (int i = 0; i < mScanResultAdapter.getRealItemCount(); i++) {
            PermissionItemBean data = mScanResultAdapter.getItem(i);
            mRuningList.add(data);
            showScanResultImpl(i);
        }
        mRecyclerView.postDelayed(new ManualStatusRunnable(this), mScanResultAdapter.getRealItemCount() * 1000);

    }

    private void showScanResultImpl(int position) {
        int typeId = mScanResultAdapter.getItem(position).getTypeId();
        // The permission state is read now, when the reveal is scheduled, not when the row is
        // shown.
        boolean result = PermissionHelper.checkPermissionStatus(mContext.getApplicationContext(), mScanResultAdapter
                .getItem(position).getTypeId(), 3) == 3;
        mRecyclerView.postDelayed(new ScanResultStateRunnable(this,position,typeId,result), (1 + position) * 1000);

    }

    public final void startOpenPermission() {
        // Only acts in manual mode; the controller is recreated if missing before opening the next
        // permission.
        if (mCurrentFixTypeIsManually) {
            mStatusObserver.changeStatus(RepairState.MANUALLY);
            if (mNewFixProcessController == null) {
                initNewFixProcessController();
            }

            mNewFixProcessController.openNextPermission(this.mIsContinueManuallyFix);
        }
    }

    /**
     * Sends the result without the accessibility-unfixed flag and finishes immediately.
     */
    public final void jumpToMainActivityByDoneButton() {
        notifyCallbackMsg(false);
        finish();
    }


    public final void jumpToMainActivity(boolean isBackPressed, boolean isUticuleFixed) {
        notifyCallbackMsg(isUticuleFixed);
        // Finishing is posted 1 ms later rather than done inline.
        mHandler.postDelayed(new FinishActivityTask(this,isBackPressed), 1l);

    }

    /**
     * Can send two messages: with the flag set, 3 first, then 1 when nothing is left unfixed or 2
     * otherwise; e.g. one permission off and the flag set gives 3 then 2.
     */
    private void notifyCallbackMsg(boolean unCeticuleFixed) {
        if (mIsnNotifyResult == false) {
            if (unCeticuleFixed) {
                OneKeyPermissionController.createInstance(OneKeyPermissionActivity.this).callBackMsg(3);
            }
            if (getUnSucceedCount() == 0) {
                OneKeyPermissionController.createInstance(OneKeyPermissionActivity.this).callBackMsg(1);
            } else {
                OneKeyPermissionController.createInstance(OneKeyPermissionActivity.this).callBackMsg(2);
            }

            mIsnNotifyResult = true;
        }
    }

    /**
     * Manual type lists the requested rule types; any other type lists ids from the automatic
     * list.
     */
    public ArrayList<PermissionItemBean> getScanResultList(int guideType) {
        ArrayList<PermissionItemBean> list = new ArrayList<PermissionItemBean>();
        if (guideType == GUIDE_TYPE_MANUAL) {
            for (PermissionRuleBean permissionRuleBean : OneKeyPermissionController
                    .createInstance(mContext).getRequestPermissionList()) {
                PermissionItemBean bean = new PermissionItemBean();
                bean.setTypeId(permissionRuleBean.getType());
                list.add(bean);
            }
        } else {
            for (Integer id : OneKeyPermissionController.createInstance(mContext)
                    .getRequestPermissionAotuList()) {
                PermissionItemBean bean = new PermissionItemBean();
                bean.setTypeId(id);
                list.add(bean);
            }
        }

        return list;
    }


    /**
     * Counts map entries still false; a null map yields 0, which callers read as all fixed.
     */
    public final int getUnSucceedCount() {
        if (mPermissionEnableMap == null) {
            return 0;
        }
        int count = 0;
        for (Boolean enabled : mPermissionEnableMap.values()) {
            if (!enabled) {
                ++count;
            }
        }
        return count;
    }

    private void setScanResultList() {
        // The manual list is always built and observed; it only becomes the active pair for the
        // manual guide type.
        ArrayList<PermissionItemBean> list = getScanResultList(GUIDE_TYPE_MANUAL);
        mManuallyScanResultAdapter = new ScanResultAdapter(list, mContext);
        mStatusObserver.registObserver(mManuallyScanResultAdapter);
        mManuallyRecyclerView.setAdapter(mManuallyScanResultAdapter);
        if (mViewGuideType == GUIDE_TYPE_MANUAL) {
            mRecyclerView = mManuallyRecyclerView;
            mScanResultAdapter = mManuallyScanResultAdapter;
        }
        if (mNeedUI == NEED_UI_YES && mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isNeedActivityGuide() {
        // No guide is needed on a non-Oppo device without the vivo float-window need at Android N
        // or below, or whenever the overlay permission is already on.
        if ((!DeviceUtils.isOppo() && !VivoHelper.isVivoNeedApplyFloatWindowPermission()
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) ||
                FloatWindowsPermissionHelper.isAlertWindowPermissionOn(mContext)) {
            return false;
        }
        return true;
    }

    private boolean isCurrentFixTypeAuto() {
        return !mCurrentFixTypeIsManually;
    }

    public HashMap<Integer, Boolean> mPermissionEnableMap;

    private void initPermissionStatusMap() {
        // The scene id is stored in a static field on the report class before the opening report
        // below is sent.
        cm_cn_authority_sdk.sSceneId = (byte)OneKeyPermissionController.createInstance(mContext).getScene();
        if (mPermissionEnableMap == null) {
            mPermissionEnableMap = new HashMap<Integer, Boolean>();
        }
        for (PermissionRuleBean bean : OneKeyPermissionController.createInstance(mContext).getRequestPermissionList()) {
            // A type is on when its status check returns 3; a type listed twice keeps the later
            // result.
            mPermissionEnableMap.put(bean.getType(), PermissionHelper.checkPermissionStatus(mContext, bean.getType(), 3) == 3);
        }

        cm_cn_authority_sdk authority = new cm_cn_authority_sdk();
        authority.setAuthorityType(cm_cn_authority_sdk.getAuthorityList(mPermissionEnableMap)).reportAction((byte) 1);    //打开页面的时候上报打开页面权限状态数据
    }

    private void updateScanResultItemsTitle() {
        // In auto mode every row shows this overall result rather than its own state.
        boolean allEnabled = getUnSucceedCount() == 0 ? true : false;


        if (mScanResultAdapter == null) {
            return;
        }
        int unSucessCount = 0;
        for (int i = 0; i < mScanResultAdapter.getRealItemCount(); i++) {
            PermissionItemBean item = mScanResultAdapter.getItem(i);
            if (item != null) {
                int typeId = item.getTypeId();
                boolean enabled;
                if (isCurrentFixTypeAuto()) {
                    enabled = allEnabled;
                } else {
                    // In manual mode each row shows its own map entry, and a type missing from the
                    // map counts as off; e.g. map {1: true, 2: false} gives one unfixed row and a
                    // header count of 1, whereas auto mode would show both rows as unfixed and a
                    // count of 2.
                    if (mPermissionEnableMap != null && mPermissionEnableMap.get(typeId) != null) {
                        enabled = mPermissionEnableMap.get(typeId);
                    } else {
                        enabled = false;
                    }
                }
                if (!enabled) {
                    ++unSucessCount;
                }
                mScanResultAdapter.setState(i, typeId, enabled);
            }
        }
        mHeaderView.setPermissionNum(unSucessCount);
    }

    /**
     * Re-checks one permission and updates the status; the titles are refreshed here only while
     * something is still off, because the ALLSUCCESS status already refreshes them through
     * onStatusChanged.
     */
    private void updateManualPermissionState(int type) {
        updatePermissionItems(type);

        if (mNeedUI == NEED_UI_YES && getUnSucceedCount() > 0) {
            updateScanResultItemsTitle();
            mIsContinueManuallyFix = true;
        }
    }

    public final void updatePermissionItem(int type, boolean report) {
        // Types absent from the map are ignored, so no new keys are ever added here.
        if (!mPermissionEnableMap.containsKey(type)) {
            return;
        }

        boolean enabled = PermissionHelper.checkPermissionStatus(mContext, type, 3) == 3;
        int result;
        // A single-permission report is sent when the permission is on, or whenever report is
        // true; result 1 means on and 2 means off.
        if (enabled || report) {
            result = enabled ? 1 : 2;
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_singlen_success((byte)type, (byte) result);
        }

        // For a silent update, a permission that cannot be checked is recorded as on regardless of
        // the status just read.
        if (!report) {
            if (OneKeyPermissionController.createInstance(OneKeyPermissionActivity.this).getRequestUnCheckablePermission().contains(type)) {
                UnCheckAblePermissionHelper scanHelper = new UnCheckAblePermissionHelper(this);

                scanHelper.setPermissionState(Integer.valueOf(type));
                enabled = true;
            }
        }
        mPermissionEnableMap.put(type, enabled);

        // Types 1, 2 and 4 send an extra page report once they are on after a reported check.
        switch (type) {

            case 1:
                if (enabled && report) {
                    ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 16);
                }
                break;
            case 2:
                if (enabled && report) {
                    ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 14);
                }
                break;
            case 4:
                if (enabled && report) {
                    ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 17);
                }
                break;
            default:
                break;
        }
    }

    public void updateButtonToAllSuccess() {
        mRecyclerView.post(new BottomButtonsUpdater(this));
    }

    /**
     * Every manual re-check reports and then sets ALLSUCCESS or MANUALLY from the remaining count.
     */
    private void updatePermissionItems(int type) {
        updatePermissionItem(type, true);

        if (getUnSucceedCount() == 0) {
            mStatusObserver.changeStatus(RepairState.ALLSUCCESS);
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 27); //本次修复，修复完成
        } else {
            mStatusObserver.changeStatus(RepairState.MANUALLY);
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 18); //本次修复，修复失败
        }
    }

    private void updateUncheckablePermissionsState() {
        for (PermissionRuleBean bean : OneKeyPermissionController.createInstance(mContext).
                getRequestPermissionList()) {
            // Marks requested permissions that cannot be checked as on, but only those already in
            // the map.
            if (!bean.getCheckable() && mPermissionEnableMap.containsKey(bean.getType()))
                mPermissionEnableMap.put(bean.getType(), true);
        }
    }

    public final View createEmptyWhiteView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    public void updateButtonByState(RepairState state) {
        switch (state) {
            case ALLSUCCESS:
                // Completion is posted to the active list and skipped when there is none yet.
                if (mRecyclerView != null) {
                    mRecyclerView.postDelayed(new OneKeyCompleteRunnable(this), 0);
                }
                break;
            case ANALYSING:
                mBottomButtons.setVisibility(View.GONE);
                break;
            case READY:
                mBottomButtons.setVisibility(View.VISIBLE);
                mDoneLayout.setVisibility(View.GONE);
                mOneKeyManualBtn.setVisibility(View.GONE);
                break;
            // REPAIROVER falls through to REPAIRING and hides the buttons the same way.
            case REPAIROVER:
            case REPAIRING:
                mBottomButtons.setVisibility(View.GONE);
                break;

            case MANUALLY:
                mBottomButtons.setVisibility(View.VISIBLE);
                mDoneLayout.setVisibility(View.GONE);
                mOneKeyManualBtn.setVisibility(View.VISIBLE);
                break;

            default:
        }
    }


    public void setCanDestroy(boolean canDestroy) {
        mCanDestroy = canDestroy;
    }

    public void setNotifyResult(boolean mNotifyResult) {
        this.mIsnNotifyResult = mNotifyResult;
    }

    public void registerHomeKeyReceiver(Context context) {
        try {
            // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home key or recents closes system
            // dialogs, which is how home presses are seen; any registration failure is only
            // printed.
            final IntentFilter homeFilter = new IntentFilter();
            homeFilter.addAction(Intent.ACTION_SCREEN_ON);
            homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
            homeFilter.addAction(Intent.ACTION_USER_PRESENT);
            homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeKeyReceiver, homeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegisterHomeKeyReceiver(Context context) {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught and printed here.
            context.unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doFastJump() {
        // Sends result 1 without checking mIsnNotifyResult, then sets the flag so onDestroy does
        // not send a second result.
        OneKeyPermissionController.createInstance(OneKeyPermissionActivity.this).callBackMsg(1);
        setNotifyResult(true);
    }


    public void setUnCertainDialogShow() {
        mUnCertainDialogShow = true;
    }

    public void setConfirmUnCheckShow(boolean confirmUnCheck) {
        mConfirmUnCheck = confirmUnCheck;
    }

    public final void freeTimeTask() {
        if (mScheduledThreadPoolExecutor != null) {
            // shutdown stops the periodic check, since a ScheduledThreadPoolExecutor drops
            // periodic tasks on shutdown by default.
            mScheduledThreadPoolExecutor.shutdown();
            mScheduledThreadPoolExecutor = null;
        }

        if (mTimerTask != null) {
            mTimerTask = null;
        }
    }


    private void jumpActivities() {
        try {
            Intent intent;
            boolean isNeedJimp = MiuiAccessbilityUtil.isJumpAccessbilitySecondaryPage();
            // Chooses the standard accessibility settings screen or the MIUI-specific intent.
            if (isNeedJimp) {
                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            } else {
                intent = MiuiAccessbilityUtil.getMiuiIntent(this);
            }
            // On the switch-stack branch the settings screen opens first and the guide follows 20
            // ms later; otherwise the guide is scheduled 500 ms ahead and the settings screen
            // opens right after.
            if (isNeedSwitchStack()) {
                startActivity(intent);
                new Handler().postDelayed(new ShowActivityGuideTask(this),20l);
            } else {
                mHandler.postDelayed(new GuideDisplayTask(this), 500l);
                startActivity(intent);
            }
            // Polling starts only if the settings screen opened without an exception.
            startCheckAccessibilityOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCheckAccessibilityOpen() {
        // Any earlier polling session is shut down first, so at most one check task runs; the
        // first check runs at once and then every TIME_CHECK_INTERVAL ms.
        freeTimeTask();
        initTimeTask();
        mScheduledThreadPoolExecutor.scheduleAtFixedRate(mTimerTask, 0, TIME_CHECK_INTERVAL, TimeUnit.MILLISECONDS);
    }

    private void initTimeTask() {
        mScheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        // Each session restarts the timeout counter at 0 with a fresh check task.
        mTimeoutCounter = 0;
        mTimerTask = new AccessibilityCheckTask(this);
    }

    private void initNewFixProcessController() {
        // The controller gets the requested permission list and scene, and reports state changes
        // back through PermissionStateAdapter.
        mNewFixProcessController = new NewFixProcessController(this, OneKeyPermissionController.createInstance(mContext).getRequestPermissionList(),
                OneKeyPermissionController.createInstance(mContext).getScene(),new PermissionStateAdapter(this));
    }

    public final void showActivityGuide(PermissionRuleBean utiumAccessibilityModle, boolean needSwitch) {
        // The guide callback is stored under key 0, and the matching float_type 0 extra lets
        // FloatingActivity look it up; NEW_TASK and a zero transition open it without animation.
        FloatingDataController.getInstance().putData(0,
                                                        new FloatingData(0,
                                                                            new PermissionGuideCallback(this,utiumAccessibilityModle)));
        Intent intent = new Intent(OneKeyPermissionActivity.this, FloatingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("need_switch", needSwitch);
        intent.putExtra("float_type", 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    /**
     * Collects the items that showScanResult reveals.
     */
    public final ArrayList<PermissionItemBean> mRuningList = new ArrayList<PermissionItemBean>();

}
