/*
 * Routes the one-key permission flow by starting OneKeyPermissionActivity with different extras,
 * and serves that screen its texts, rule lists and callbacks from a single shared controller. A
 * caller obtains the controller with createInstance, attaches a client with
 * registerUIActionHandler, then calls startOpenPermission, which picks the auto or manual screen
 * from the request type and the client's rules. Most getters read through
 * mClient.getAccessibilitySetting(), so the registered client is the shared state behind every
 * answer. destroyInstance detaches the client and drops the singleton; later calls then build a
 * fresh controller with no client.
 */
package com.alterel.security.accessibilitysuper.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alterel.security.accessibilitysuper.accessibilityopen.AccessibilityFacadeActivity;
import com.alterel.security.accessibilitysuper.action.PermissionFixMgr;
import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.alterel.security.accessibilitysuper.client.AccessibilityFixItem;
import com.alterel.security.accessibilitysuper.communicator.SrvMessageHandlerImp;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;

import app.permission.onekey.AccessibilityOpenListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * OneKeyPermissionController用于管理各个授权界面之间的跳转。
 */

public class OneKeyPermissionController
{
    /**
     * The single shared controller; it is public and mutable, so it can also be read or replaced
     * directly without going through the synchronized methods.
     */
    public static OneKeyPermissionController mInstance;

    /**
     * Lazy, synchronized singleton: the context is kept only on the first call, and later calls
     * return the existing controller and ignore their argument.
     */
    public static synchronized OneKeyPermissionController createInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new OneKeyPermissionController(context);
        }
        return mInstance;
    }

    /**
     * Clears the client before dropping the reference, so a caller still holding the old
     * controller sees isClientEmpty() as true and its guarded getters return defaults.
     */
    public static synchronized void destroyInstance()
    {
        if (mInstance != null)
        {
            mInstance.destroy();
            mInstance = null;
        }
    }

    //运行状态
    public static final int RUN_STAT_INIT     = 0x01;
    public static final int RUN_STAT_RUN      = 0x02;
    public static final int RUN_STAT_FINISHED = 0x03;

    /**
     * Items searched by getItemByType; this class only reads the list, so it stays empty unless
     * other code fills it.
     */
    public ArrayList<AccessibilityFixItem> mMatchedRulePermissions = new ArrayList<>();
    public Context                         mContext                = null;
    public AccessibilityClient             mClient                 = null;
    /**
     * Copied into every launch Intent as "onekey_need_ui"; it keeps the value of the last
     * startOpenPermission call, starting at 1.
     */
    public int                             mNeedUI                 = 1;
    /**
     * Plain holder, null until setRomCfgValue is called.
     */
    public String                          mRomCfgValue;

    public OneKeyPermissionController(Context context)
    {
        mContext = context;
    }

    /* 无障碍最后设置链接*/
    public void startPermissionAccessibilityUI(Context context)
    {
        startOneKeyPermissionActivity(context);
    }

    /**
     * Launches the screen with no "guide_type" or "onekey_need_ui" extras. FLAG_ACTIVITY_NEW_TASK
     * is required because the context may be a non-Activity context such as the application
     * context; any launch failure is printed and swallowed.
     */
    public static void startOneKeyPermissionActivity(Context context)
    {
        try
        {
            Intent intent = new Intent();
            intent.setClass(context, OneKeyPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Expects a registered client; only an exact count of one rule counts as a single request.
     */
    private boolean checkIsSinglePermission()
    {
        return mClient.getAccessibilitySetting().mRequestPermissionRuleList.size() == 1;
    }
    /**
     * Returns true as soon as any requested rule has a null action list, meaning the set cannot be
     * handled fully by automatic actions. A null rule list gives false, while an empty list also
     * gives false.
     */
    private boolean CheckPermissonActionManul(){
        List<PermissionRuleBean> mRequestPermissionRuleList = mClient.getAccessibilitySetting().mRequestPermissionRuleList;
        if (mRequestPermissionRuleList == null) return false;
        for (PermissionRuleBean bean : mRequestPermissionRuleList) {
            if (bean.getActionBeanList() == null) {
                return true;
            }
        }
        return false;
    }
    private boolean checkSceneNeedAuto(){
        return mClient.getAccessibilitySetting().getNeedAuto() ==1;
    }
    /**
     * Decides whether the accessibility route applies. Example: with a client set, every rule has
     * actions, getNeedAuto() is 0 and isSingleRequest is true, it returns true; if any rule lacks
     * actions it returns false whatever the other inputs are.
     */
    private boolean openPermissionByAccessibility(boolean isSingleRequest){
        if (mClient == null) return false;
        if (CheckPermissonActionManul()) return false;
        if (checkSceneNeedAuto() || isSingleRequest) return true;
        return false;
    }

    /**
     * mNeedUI is stored first so the Intent built by either launcher carries this call's value.
     */
    public void startOpenPermission(Context context, int needUI, Bitmap bitmap, boolean isSingleRequest){
        mNeedUI = needUI;
        if (isSingleRequest){
            // A single request containing a rule without actions is not opened at all; result code
            // 2 goes to the client's callback instead. createInstance(mContext) returns the
            // current singleton, which may not be this object, so the callback only fires if the
            // singleton has a client.
            if (CheckPermissonActionManul()){
                createInstance(mContext).callBackMsg(2);
            }else {
                startAutoFixPermissionUI(context);
            }
        }else {
            // Every non-single request goes to the manual screen, whatever its rules contain; the
            // bitmap may be null.
            startManualFixPermissionUI(context,bitmap);
        }
    }
    /**
     * Convenience form: a non-single request with no image, which always ends on the manual
     * screen.
     */
    public void startOpenPermission(Context context, int needUI){
        startOpenPermission(context,needUI,null,false);
    }

    /* 授权三个授权界面的Activity */
    public void startAutoFixPermissionUI(Context context)
    {
        // Opens the screen with "guide_type" 2, the value startOpenPermission uses for the
        // automatic path.
        try
        {
            Intent intent = new Intent();
            intent.setClass(context, OneKeyPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("guide_type", 2);
            intent.putExtra("onekey_need_ui", mNeedUI);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same Intent as startAutoFixPermissionUI.
     */
    public void startScanAutoFixPermissionUI(Context context)
    {
        try
        {
            Intent intent = new Intent();
            intent.setClass(context, OneKeyPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("guide_type", 2);
            intent.putExtra("onekey_need_ui", mNeedUI);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen with "guide_type" 1, the value startOpenPermission uses for the manual
     * path.
     */
    public void startManualFixPermissionUI(Context context, Bitmap bitmap)
    {
        try
        {
            Intent intent = new Intent();
            intent.setClass(context, OneKeyPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("guide_type", 1);
            intent.putExtra("onekey_need_ui", mNeedUI);
            if (null != bitmap)
            {
                // The bitmap is sent as PNG bytes under "have_img"; PNG is lossless, so the
                // quality of 100 has no effect. The whole image travels inside the Intent, so its
                // size adds to the Intent's payload.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] images = baos.toByteArray();
                intent.putExtra("have_img", images);
            }
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as the manual launcher but never attaches an image.
     */
    public void startScanManualFixPermissionUI(Context context)
    {
        try
        {
            Intent intent = new Intent();
            intent.setClass(context, OneKeyPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("guide_type", 1);
            intent.putExtra("onekey_need_ui", mNeedUI);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Needs a registered client and a non-null rule list. It checks each rule's type in order and
     * returns true at the first whose status is not 3; an empty list returns false.
     */
    public boolean isPermissionNeedFix()
    {
        List<PermissionRuleBean> mRequestPermissionRuleList
                = mClient.getAccessibilitySetting().mRequestPermissionRuleList;
        for (PermissionRuleBean rule : mRequestPermissionRuleList)
        {
            int permStat = PermissionHelper.checkPermissionStatus(mContext, rule.getType(), 3);
            if (permStat != 3)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Silently does nothing when no client or no callback is registered, so result codes sent
     * before registerUIActionHandler or after destroy are lost.
     */
    public void callBackMsg(final int type)
    {
        if (null != mClient && null != mClient.getCallBack())
        {
            mClient.getCallBack().onFinish(type);
        }
    }

    public boolean isClientEmpty()
    {
        return (mClient == null);
    }

    /**
     * The callback is stored in PermissionFixMgr's shared holder before the background service is
     * notified, so it is already in place when fixing begins. The application context keeps the
     * handler singleton from holding an Activity; any exception, including one from a missing
     * client, is printed and swallowed.
     */
    public void startFix(PermissionFixMgr.OnPermissionFixedCallBack callback)
    {
        try
        {
            PermissionFixMgr.sCallback.set(callback);
            SrvMessageHandlerImp hanlder = SrvMessageHandlerImp.getInstance(mContext.getApplicationContext());
            hanlder.notifyAccessibilityBgServiceStart(mClient.getAccessibilitySetting().getInternalSetting());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the screen with the stored context and no extras; nothing happens when the
     * controller has no context.
     */
    public void returnOneKeyPermissionFixedUI()
    {
        if (mContext != null)
        {
            startOneKeyPermissionActivity(mContext);
        }
    }

    public void onAccessibilityUIFinished()
    {
    }

    /**
     * Attaches the client every getter and launcher reads from; a second call replaces the first
     * client.
     */
    public void registerUIActionHandler(AccessibilityClient client)
    {
        mClient = client;
    }

    /**
     * Only the client is dropped; mContext, mNeedUI, mRomCfgValue and the matched items are kept.
     */
    public void destroy()
    {
        mClient = null;
    }

    public String getRomCfgValue()
    {
        return mRomCfgValue;
    }

    public void setRomCfgValue(String romCfgValue)
    {
        this.mRomCfgValue = romCfgValue;
    }

    /**
     * Unlike the text getters, this and the next two getters do not check for a missing client and
     * throw if none is registered.
     */
    public List<PermissionRuleBean> getRequestPermissionList()
    {
        return mClient.getAccessibilitySetting().mRequestPermissionRuleList;
    }

    public  List<Integer> getRequestPermissionAotuList(){
        return mClient.getAccessibilitySetting().mRequestPermissionAotuRuleList;
    }

    public List<Integer> getRequestUnCheckablePermission() {
		return mClient.getAccessibilitySetting().mRequestUnCheckablePermission;
	}

    /**
     * Returns "" without a client but, unlike the getters below, does not check for a null
     * setting.
     */
    public String getDescribtion()
    {
        if(null != mClient) {
            return mClient.getAccessibilitySetting().getDescribtion();
        }
        return "";
    }

    public String getProductName() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProductName() : "";
    }

    /**
     * Returns 0 without a client, but still expects the setting and its internal setting to be
     * present when one is set.
     */
    public int getScene() {
        return mClient != null ? mClient.getAccessibilitySetting().getInternalSetting().getScene() : 0;
    }

    /**
     * From here on the text getters return "" (or 0 for counts) when either the client or its
     * setting is missing, so screens can render before a client is attached.
     */
    public String getmProblemTitleManually() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProblemTitleManually() : "";
    }

    public String getmProblemButtonTextManually() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProblemButtonTextManually() : "";
    }

    /* 原因二次 */
    public String getProblemTitle() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProblemTitle() : "";
    }

    public int getRiskTipCount() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getRiskTipCount() : 0;
    }

    public String getProblemSubTitle() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProblemSubTitle() : "";
    }

    public String getProblemSubTitleManually() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProblemSubTitleManually() : "";
    }

    public String getProblemButtonText() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProblemButtonText() : "";
    }

    public String getProblemItemTitleManually() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getProblemItemTitleManually() : "";
    }

    /* 进度一次 */
    public String getScanProgressText() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getScanProgressText() : "";
    }

    public String getFixProgressText() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getFixProgressText() : "";
    }

    public String getScanProgressSubText() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getScanProgressSubText() : "";
    }

    public String getFixProgressSubText() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getFixProgressSubText() : "";
    }

    /*  修复成功 */
    public String getSuccessTitle() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getSuccessTitle() : "";
    }

    public String getSuccessSubTitle() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getSuccessSubTitle() : "";
    }

    public String getSuccessButtonText() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getSuccessButtonText() : "";
    }

    public String getSuccessManuallyText(int permissionId) {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getSuccessManuallyText(permissionId) : "";
    }

    public String getFailAutoText(int permissionId) {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getFailAutoText(permissionId) : "";
    }
    public String getFailManuallyText(int permissionId) {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getFailManuallyText(permissionId) : "";
    }
    public String getSuccessAutoText(int permissionId) {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getSuccessAutoText(permissionId) : "";
    }
    public String getManuallyGuideText(int permissionId) {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getManuallyGuideText(permissionId) : "";
    }
    /**
     * Picks one of four texts from the two flags. Example: isSuccess false and isAuto true leads
     * to getFailAutoText(permissionId), which returns "" when no client is set.
     */
    public String getPermissionText(boolean isSuccess,boolean isAuto,int permissionId){
        if (isSuccess) {
            if (isAuto) {
                return getSuccessAutoText(permissionId);
            } else {
                return getSuccessManuallyText(permissionId);
            }
        } else {
            if (isAuto) {
                return getFailAutoText(permissionId);
            } else {
                return getFailManuallyText(permissionId);
            }
        }
    }

    /* 失败界面 */
    public String getFailTitle() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getFailTitle() : "";
    }

    public String getFailSubTitle() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getFailSubTitle() : "";
    }

    public String getFailButtonText() {
        return mClient != null && mClient.getAccessibilitySetting() != null ? mClient.getAccessibilitySetting().getFailButtonText() : "";
    }

    /**
     * Not null-guarded; callers need a registered client.
     */
    private String getRequestEntranceFrom() {
        return mClient.getAccessibilitySetting().getRequestEntranceFrom();
    }

    /**
     * The listener gets this controller and the context, so the accessibility-settings result can
     * be routed back here; the entrance value tells the facade where the request came from.
     */
    public void guideToOpenAccessibility(Context context) {
        AccessibilityFacadeActivity.jumpToAccessibilitySetting(context,
                true, new AccessibilityOpenListener(this,context),getRequestEntranceFrom());
    }

    /**
     * Linear scan in list order: the first item containing the id wins, so duplicate ids resolve
     * to the earliest item, and the result is null when none match or the list is empty.
     */
    public AccessibilityFixItem getItemByType(int permissionId) {
        for (int i = 0; i < mMatchedRulePermissions.size(); i++)
        {
            AccessibilityFixItem item = null;
            item = mMatchedRulePermissions.get(i);
            if (item.containPermissionID(permissionId)) {
                return item;
            }
        }
        return null;
    }
}
