/*
 * Shows one permission entry as a row with a title, subtitle, icon and state icon, filled from a
 * PermissionItemBean through setPermissionItemData. The bean's type id picks the title, the icon
 * and the type name used in the subtitle. Its state picks the state icon and, for state 0, starts
 * a repeating progress animator. That animator is kept in mProgressAnimator, so a new start, a
 * final state or detaching from the window cancels it; onDetachedFromWindow and onAttachedToWindow
 * pause and restart it through mResumeProgressAnim.
 */
package com.alterel.security.accessibilitysuper.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionItemBean;

import e.d.o.a.j.grid.SpinnerAnimatorListener;

public class PermissionItemView extends FrameLayout {
    public Context mContext;

    public TextView mTvTitle;
    public TextView mTvSubTitle;
    public ImageView mIvIcon;
    public ImageView mIvState;

    public static final int ANIM_TIME = 1000;

    /**
     * Maps a type id to the display name used in the subtitle and is filled once in initData. Ids
     * 101 and 102 share one name, and so do 22 and 25.
     */
    public SparseArray<String> mTypeNameMap = new SparseArray<>();
    public boolean mStopProgressAnim;
    public int mCount;

    /**
     * Chains to the three-argument constructor, so every construction path inflates the layout and
     * fills mTypeNameMap.
     */
    public PermissionItemView(Context context) {
        this(context, null);
    }

    public PermissionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflates with this view as the attached parent, so the findViewById calls below search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_permission_item, this);
        mIvIcon = (ImageView) findViewById(R.id.iv_permission_item_icon);
        mTvTitle = (TextView) findViewById(R.id.tv_permission_item_title);
        mTvSubTitle = (TextView) findViewById(R.id.tv_permission_item_sub);
        mIvState = (ImageView) findViewById(R.id.iv_permission_item_state);
        // The row starts on the progress drawable and shows that until setViewState gives it a
        // state.
        mIvState.setImageDrawable(getResources().getDrawable(R.drawable.icon_permission_item_progress));
        // Must run before setPermissionItemData, which reads mTypeNameMap to build the subtitle.
        initData();
    }

    /**
     * Returns the headline for a type id, or an empty string for ids not listed, such as 17 or 21.
     * setPermissionItemData treats the empty string as "keep the current title". Ids 22 and 25
     * return the same text.
     */
    private String getTitleById(int id){
        switch (id) {
            case 1:
                return "随时随地预警风险";
            case 2:
                return "不漏掉任何消息通知";
            case 3:
                return "确保手机获得实时保护";
            case 4:
                return "全面掌握手机应用情况";
            case 5:
                return "开启相机权限";
            case 11:
                return "创建快捷图标到桌面";
            case 15:
                return "防止安全保护失效";
            case 20:
                return "实时修复潜在风险";
            case 22:
                return "扫描隐患更快更及时";
            case 25:
                return "扫描隐患更快更及时";
            case 24:
                return "延长手机待机时间";
            case 10026:
                return "发现问题及时通知";
        }
        return "";
    }

    /**
     * Builds status prefix + type name + suffix. State 2 gets the enabled prefix, and every other
     * state gets the needs-enabling prefix. For a type id missing from mTypeNameMap,
     * SparseArray.get returns null, and StringBuffer.append writes it as the text null.
     */
    private String getSubTitleById(PermissionItemBean bean){
        StringBuffer sb = new StringBuffer();
        if(bean.getState() == 2){
            sb.append("已开启");
        }else{
            sb.append("需要开启");
        }
        sb.append(mTypeNameMap.get(bean.getTypeId()));
        sb.append("权限");
        return sb.toString();
    }

    /**
     * Maps a type id to its icon, returning null for unlisted ids such as 5 so the caller keeps
     * the current icon. Its ids differ from getTitleById: 17 has an icon but no title, and 5 has a
     * title but no icon.
     */
    private Drawable getDrawableById(int id){
        int resdId = 0;
        switch (id){
            case 1:
                resdId= R.drawable.icon_item_window;
                break;
            case 2:
                resdId= R.drawable.icon_item_notification;
                break;
            case 3:
                resdId= R.drawable.icon_item_start;
                break;
            case 4:
                resdId= R.drawable.icon_item_spaceclean;
                break;
            case 11:
                resdId= R.drawable.icon_item_short_cut;
                break;
            case 15:
                resdId= R.drawable.icon_item_lock_app;
                break;
            case 17:
                resdId= R.drawable.icon_item_powersaving;
                break;
            case 20:
                resdId= R.drawable.icon_item_backstage;
                break;
            case 22:
                resdId= R.drawable.icon_item_battery;
                break;
            case 24:
                resdId= R.drawable.icon_item_screen_show;
                break;
            case 25:
                resdId= R.drawable.icon_item_battery;
                break;
            case 10026:
                resdId= R.drawable.icon_item_notice;
                break;
            default:
                resdId = 0;
                break;
        }
        if(resdId != 0){
            return getResources().getDrawable(resdId);
        }
        return null;
    }

    /**
     * 展示的权限项类型名称对应
     */
    private void initData(){
        mTypeNameMap.put(1, "悬浮窗");
        mTypeNameMap.put(2, "通知读取");
        mTypeNameMap.put(3, "自启动");
        mTypeNameMap.put(4, "使用情况访问");
        mTypeNameMap.put(5, "相机");
        mTypeNameMap.put(6, "系统锁");
        mTypeNameMap.put(7, "设备管理器");
        mTypeNameMap.put(8, "小工具");
        mTypeNameMap.put(9, "自保护");
        mTypeNameMap.put(10, "允许通知");
        mTypeNameMap.put(11, "桌面快捷方式");
        mTypeNameMap.put(12, "辅助功能");
        mTypeNameMap.put(13, "出现在其他应用上");
        mTypeNameMap.put(14, "截图");
        mTypeNameMap.put(15, "锁定任务");
        mTypeNameMap.put(16, "应用权限页");
        mTypeNameMap.put(17, "锁屏显示");
        mTypeNameMap.put(18, "已安装应用列表");
        mTypeNameMap.put(19, "修改系统设置");
        mTypeNameMap.put(20, "后台弹出");
        mTypeNameMap.put(21, "存储");
        mTypeNameMap.put(22, "电池优化");
        mTypeNameMap.put(23, "读取手机状态");
        mTypeNameMap.put(24, "锁屏上显示");
        mTypeNameMap.put(101, "白名单");
        mTypeNameMap.put(102, "白名单");
        mTypeNameMap.put(10025, "安装未知应用");
        mTypeNameMap.put(10026, "允许通知");
        mTypeNameMap.put(25, "电池优化");
    }

    /**
     * A null bean leaves the row unchanged. An empty title or a null icon also leaves the earlier
     * value in place, so a reused row can still show the previous bean's title or icon.
     */
    public void setPermissionItemData(PermissionItemBean bean){
        if(bean == null)
            return;
        String title = getTitleById(bean.getTypeId());
        String subTitle = getSubTitleById(bean);
        Drawable icon = getDrawableById(bean.getTypeId());
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(subTitle)){
            mTvSubTitle.setText(subTitle);
        }
        if(icon != null)
            mIvIcon.setImageDrawable(icon);
        // Applied after the texts, so the state icon and animation follow the same bean state the
        // subtitle used.
        setViewState(bean.getState());
    }

    /**
     * Holds the single current spinner animator, which is replaced on each start and cancelled on
     * stop or detach.
     */
    public ValueAnimator mProgressAnimator;

    /**
     * State 0 shows the progress drawable and restarts the spinner, state 1 shows the error
     * drawable and state 2 the success drawable. For 1 and 2 the animator is cancelled and
     * rotation is reset to 0 so the icon is not left tilted. Any other value changes nothing.
     */
    public void setViewState(int state){
        switch (state){
            case 0:
                startProgressAnim();
                mIvState.setImageDrawable(getResources().getDrawable(R.drawable.icon_permission_item_progress));
                break;
            case 1:
                stopAnim();
                mIvState.setRotation(0);
                mIvState.setImageDrawable(getResources().getDrawable(R.drawable.icon_permission_item_error));
                break;
            case 2:
                stopAnim();
                mIvState.setRotation(0);
                mIvState.setImageDrawable(getResources().getDrawable(R.drawable.icon_permission_item_success));
                break;
            default:
                break;
        }
    }

    /**
     * Cancels any earlier animator first, so two never run at once on this view.
     */
    private void startProgressAnim(){
        if(mProgressAnimator != null){
            mProgressAnimator.cancel();
        }
        // Runs values 0 to 45 in linear 125 ms cycles that restart forever, which is eight cycles
        // per second; it ends only through cancel.
        mProgressAnimator = ValueAnimator.ofFloat(0,45);

        mProgressAnimator.setDuration(125);
        mProgressAnimator.setInterpolator(new LinearInterpolator());
        mProgressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mProgressAnimator.setRepeatMode(ValueAnimator.RESTART);
        mProgressAnimator.start();
        mCount = 1;
        // A new listener is created for each new animator and is attached after start().
        SpinnerAnimatorListener listener = new SpinnerAnimatorListener(this);
        mProgressAnimator.addListener(listener);
    };

    /**
     * Also clears mResumeProgressAnim, so a view moved to a final state while detached is not
     * restarted on its next attach.
     */
    private void stopAnim(){
        mStopProgressAnim = true;
        mResumeProgressAnim = false;
        if(mProgressAnimator != null){
            mProgressAnimator.cancel();
        }
    }

    private boolean mResumeProgressAnim;

    @Override
    protected void onAttachedToWindow() {
        // Restarts the spinner only when onDetachedFromWindow cancelled a running one, and clears
        // the flag first so the restart happens once.
        super.onAttachedToWindow();
        if(mResumeProgressAnim){
            mResumeProgressAnim = false;
            startProgressAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A running spinner is cancelled while off screen and flagged to resume. A view whose
        // animator is not running leaves the flag unchanged.
        if(mProgressAnimator != null && mProgressAnimator.isRunning()){
            mResumeProgressAnim = true;
            mProgressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
