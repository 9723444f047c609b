/*
 * Plays a scripted demo of a finger view pressing, moving and switching toggles, to show where to
 * tap. A caller first picks a setTargetViews overload, which stores the views and sets
 * isEmiui8Aotustart, then calls startGuideAnim. That call resets positions and chains short
 * animators in one AnimatorSet; clear ends it. The animators hand per-frame and start/end work to
 * listener classes built with this helper, which can read its public fields. The two modes differ
 * in offsets and in the number of toggle steps.
 */
package com.alterel.security.accessibilitysuper.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alterel.security.accessibilitysuper.ui.widget.ToggleButton;
import com.alterel.security.accessibilitysuper.ui.widget.ToggleButtonOne;
import com.alterel.security.accessibilitysuper.util.DimenUtils;

import app.permission.onekey.FloatGuideTipsUpdater;
import app.permission.onekey.EmptyGuideAnimListenerB;
import app.permission.onekey.ToggleTwoFractionUpdater;
import app.permission.onekey.EmptyGuideAnimListenerD;
import app.permission.onekey.ToggleThreeFractionUpdater;
import app.permission.onekey.EmptyGuideAnimListenerF;
import app.permission.onekey.FingerGuideStartAnimListener;
import app.permission.onekey.ToggleFractionUpdater2;
import app.permission.onekey.AotuStartGuideEndListener;
import app.permission.onekey.StartGuideAnimRunnable;
import app.permission.onekey.FingerClickImageListener;
import app.permission.onekey.FingerNormalImageListener;
import app.permission.onekey.FingerNormalResetListener;
import app.permission.onekey.MoveViewsFractionUpdater;
import app.permission.onekey.FingerLowerEndListener;
import app.permission.onekey.FingerTranslate109Listener;
import app.permission.onekey.FingerTranslate63Listener;
import app.permission.onekey.FingerResetPositionListener;

import java.util.List;

public class FloatGuideTipsAnimHelper {
	public Context mContext;
	/**
	 * Holds the sequence built by the latest startGuideAnim; it is null before the first call,
	 * which clear allows for.
	 */
	public AnimatorSet mAnimatorSet;
	public List<View> mMoveViews;//需要移动位置的视图
	public View mFingerView;//手指视图
	public ToggleButton mToggleView;//生效的toggle button
	public ImageView mLockerView;//生效的Locked button
	/**
	 * A single instance is kept so removeCallbacks in clear and reset matches any pending post of
	 * this same object.
	 */
	public Runnable mRepeatAnimRunnable = new StartGuideAnimRunnable(this);//重复执行动画任务
	/**
	 * for 自启动引导界面
	 */
	public ToggleButtonOne mToggleViewnBase;//生效的toggle button
	public ToggleButton mToggleViewOne;//生效的toggle button 1
	public ToggleButton mToggleViewTow;//生效的toggle button 2 
	public ToggleButton mToggleViewThree;//生效的toggle button 3
	public LinearLayout mAotustartGuideView;//自启动引导界面
	
	
	/**
	 * Negative, so the target views shift 48 dp up; in normal mode it is also the finger's
	 * starting Y in fingerTransAnim.
	 */
	public final float mOffsetY = DimenUtils.dp2px(-48f); //移动距离
	/**
	 * End X of the finger in fingerTransAnim for both modes; fingerTransAnimatorFore moves the
	 * finger back from the same 101 dp.
	 */
	public float mFingerOffsetX = DimenUtils.dp2px(101f);
	/**
	 * End Y of the finger in normal mode only; autostart mode uses fixed dp values instead.
	 */
	public float mFingerOffsetY = DimenUtils.dp2px(5f);
	/**
	 * True after clear and false again after reset.
	 */
	public boolean mIsEnded = false;
	/**
	 * Set only by the setTargetViews overloads: true picks the longer sequence and the autostart
	 * offsets.
	 */
	public boolean isEmiui8Aotustart = false; 
	
	public FloatGuideTipsAnimHelper(Context context) {
		mContext = context;
	}
	
	/**
	 * 结束动画
	 */
	public void clear(){
		// Set before end() because ending a set runs its end callbacks right away, and the flag
		// must already be true when they run.
		mIsEnded = true;
		if(mAnimatorSet != null){
			mAnimatorSet.end();
		}
		// Each toggle field is null in the mode that did not set it, hence the separate checks.
		if(mToggleViewnBase != null){
			mToggleViewnBase.removeCallbacks(mRepeatAnimRunnable);
		}
		if(mToggleView != null){
			mToggleView.removeCallbacks(mRepeatAnimRunnable);
		}
	}
	
	/**
	 * 重置
	 */
	private void reset(){
		if(mAotustartGuideView != null){
			mAotustartGuideView.setVisibility(View.GONE);
		}
		//位置复原
		if(mMoveViews != null){
			// Undoes whatever translation moveViewsAnim left, so a rerun starts from the layout
			// positions.
			for (View v : mMoveViews) {
				v.setTranslationX(0);
				v.setTranslationY(0);
			}
		}
		
		//toggle恢复
		if(mToggleView != null){
			mToggleView.removeCallbacks(mRepeatAnimRunnable);
			// The toggle is hidden so each run starts with it out of view.
			mToggleView.setVisibility(View.GONE);
		}
		
		//tip_guide_toggle 点击指引页恢复
		if(mToggleViewnBase != null){
			mToggleViewnBase.removeCallbacks(mRepeatAnimRunnable);
		}
		// Cleared so a fresh run is not treated as ended by a clear that ran earlier.
		mIsEnded = false;
	}
	
	/**
	 * 开始动画
	 */
	public void startGuideAnim(){
		reset();
		// Every step is a fresh animator, since one instance can hold only one place in a
		// sequential set; that is why fingerPressAnim is called several times.
		ValueAnimator fingerPressAnim1 = fingerPressAnim();//点击
		ValueAnimator moveViewsAnim = moveViewsAnim();//移动位置
		ValueAnimator fingerUnPressAnim1 = fingerUnPressAnim();//恢复正常
		ValueAnimator fingerTransAnim = fingerTransAnim();//移动手指位置
		ValueAnimator fingerPressAnim2 = fingerPressAnim();//点击
		ValueAnimator toggleAnim = toggleAnim();//显示toggle
		ValueAnimator fingerUnPressAnim2 = fingerUnPressAnim();//恢复正常
		mAnimatorSet = new AnimatorSet();
		if (isEmiui8Aotustart) {
			//自启动引导：手指依次移动并点击后续的toggle，最后回到起点
			ValueAnimator fingerTransAnimOne = fingerTransAnimatorOne();
			ValueAnimator fingerPressAnim3 = fingerPressAnim();
			ValueAnimator toggleAnim1 = toggleAnimOne();
			ValueAnimator fingerUnPressAnim3 = fingerUnPressAnim();
			ValueAnimator fingerTransAnimTow = fingerTransAnimatorTow();
			ValueAnimator fingerPressAnim4 = fingerPressAnim();
			ValueAnimator toggleAnim2 = toggleAnimTow();
			ValueAnimator fingerUnPressAnim4 = fingerUnPressAnim();
			ValueAnimator fingerTransAnimThree = fingerTransAnimatorThree();
			ValueAnimator fingerPressAnim5 = fingerPressAnim();
			ValueAnimator toggleAnim3 = toggleAnimThree();
			ValueAnimator fingerUnPressAnim5 = fingerUnPressAnim();
			ValueAnimator fingerTransAnimFore = fingerTransAnimatorFore();
			ValueAnimator fingerPressAnim6 = fingerPressAnim();
			ValueAnimator fingerUnPressAnim6 = fingerUnPressAnimEnd();
			// Total length: the common 7 steps take 10+500+10+500+10+500+10 = 1540 ms, then three
			// 1020 ms move, press, toggle and release groups, then 500+10+200 ms for the return,
			// giving 5310 ms.
			mAnimatorSet.playSequentially(fingerPressAnim1 , moveViewsAnim , 
			fingerUnPressAnim1 , fingerTransAnim , fingerPressAnim2 , toggleAnim,fingerUnPressAnim2,
			fingerTransAnimOne , fingerPressAnim3 , toggleAnim1,fingerUnPressAnim3,
			fingerTransAnimTow , fingerPressAnim4 , toggleAnim2,fingerUnPressAnim4,
			fingerTransAnimThree , fingerPressAnim5 , toggleAnim3,fingerUnPressAnim5,
			fingerTransAnimFore , fingerPressAnim6 , fingerUnPressAnim6);
		}else{
			// Normal mode plays only the common 7 steps, 1540 ms in all.
			mAnimatorSet.playSequentially(fingerPressAnim1 , moveViewsAnim , fingerUnPressAnim1 , fingerTransAnim , fingerPressAnim2 , toggleAnim , fingerUnPressAnim2);
		}
		// Both modes wait 500 ms before the first step, so a normal run ends about 2040 ms after
		// start().
		mAnimatorSet.setStartDelay(500);
		mAnimatorSet.start();
	}

	/**
	 * 自启动引导界面 模拟toggle button打开
	 */
	private ValueAnimator toggleAnimOne(){
		// Fraction goes 0 to 1 over 500 ms with AccelerateInterpolator, slow first then faster;
		// the updater class applies it.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new FloatGuideTipsUpdater(this));
		valueAnimator.addListener(new EmptyGuideAnimListenerB(this));
		return valueAnimator;
	}
	/**
	 * 自启动引导界面 模拟toggle button打开
	 */
	private ValueAnimator toggleAnimTow(){
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new ToggleTwoFractionUpdater(this));
		valueAnimator.addListener(new EmptyGuideAnimListenerD(this));
		return valueAnimator;
	}
	
	/**
	 * 自启动引导界面 模拟toggle button打开
	 */
	private ValueAnimator toggleAnimThree(){
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new ToggleThreeFractionUpdater(this));
		valueAnimator.addListener(new EmptyGuideAnimListenerF(this));
		return valueAnimator;
	}
	
	/**
	 * 模拟toggle button打开
	 */
	private ValueAnimator toggleAnim(){
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new ToggleFractionUpdater2(this));
		valueAnimator.addListener(new AotuStartGuideEndListener(this));
		return valueAnimator;
	}
	
	/**
	 * 手指点击手机
	 */
	private ValueAnimator fingerPressAnim(){
		// The int value is never read here; the animator only gives the listener a 10 ms slot with
		// start and end callbacks in the sequence.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
		valueAnimator.addListener(new FingerClickImageListener(this));
		valueAnimator.setDuration(10);
		return valueAnimator;
	}
	
	/**
	 * y:-144dp->-155dp
	 */
	private ValueAnimator fingerTransAnimatorOne(){
		// Translation is relative to the layout position: -144 to -155 dp moves the finger 11 dp
		// up.
		PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DimenUtils.dp2px(-144f), DimenUtils.dp2px(-155f));
		ObjectAnimator fingerTransAnimatorOne = ObjectAnimator.ofPropertyValuesHolder(mFingerView, pvh1);
		fingerTransAnimatorOne.addListener(new FingerLowerEndListener(this));
		fingerTransAnimatorOne.setDuration(500);
		return fingerTransAnimatorOne;
	}
	/**
	 * y:-155dp->-109dp
	 */
	private ValueAnimator fingerTransAnimatorTow(){
		// 46 dp down, to the next row.
		PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DimenUtils.dp2px(-155f), DimenUtils.dp2px(-109f));
		ObjectAnimator fingerTransAnimatorTow = ObjectAnimator.ofPropertyValuesHolder(mFingerView, pvh1);
		fingerTransAnimatorTow.addListener(new FingerTranslate109Listener(this));
		fingerTransAnimatorTow.setDuration(500);
		return fingerTransAnimatorTow;
	}
	/**
	 * y:-109dp->-63dp
	 */
	private ValueAnimator fingerTransAnimatorThree(){
		// Another 46 dp down, the same spacing as the step before.
		PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DimenUtils.dp2px(-109f), DimenUtils.dp2px(-63f));
		ObjectAnimator fingerTransAnimatorThree = ObjectAnimator.ofPropertyValuesHolder(mFingerView, pvh1);
		fingerTransAnimatorThree.addListener(new FingerTranslate63Listener(this));
		fingerTransAnimatorThree.setDuration(500);
		return fingerTransAnimatorThree;
	}
	/**
	 * x:101dp->0 
	 * y:-63dp->-17dp
	 */
	private ValueAnimator fingerTransAnimatorFore(){
		PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DimenUtils.dp2px(-63f), DimenUtils.dp2px(-17f));
		// X starts at a literal 101 dp, equal to the default mFingerOffsetX, and returns to 0.
		PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, DimenUtils.dp2px(101f), DimenUtils.dp2px(0f));
		ObjectAnimator fingerTransAnimatorFore = ObjectAnimator.ofPropertyValuesHolder(mFingerView , pvh2 , pvh1);
		fingerTransAnimatorFore.addListener(new FingerResetPositionListener(this));
		fingerTransAnimatorFore.setDuration(500);
		return fingerTransAnimatorFore;
	}
	
	/**
	 * 移动手指位置
	 */
	private ValueAnimator fingerTransAnim(){
		//x:0->101dp, y:-48dp->5dp
		PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, mFingerOffsetX);
		PropertyValuesHolder pvh2;
		if(isEmiui8Aotustart){
			// Autostart mode moves 48 dp down from -187 dp instead of starting at mOffsetY.
			pvh2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DimenUtils.dp2px(-187f), DimenUtils.dp2px(-139f));//guide_auto_start定位
		}else{
			// Normal mode: from -48 dp, matching the shift of the target views, down 53 dp to 5
			// dp.
			pvh2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mOffsetY, mFingerOffsetY);
		}
		ObjectAnimator moveAnim = ObjectAnimator.ofPropertyValuesHolder(mFingerView , pvh1 , pvh2);
		moveAnim.addListener(new FingerGuideStartAnimListener(this));
		moveAnim.setDuration(500);
		return moveAnim;
	}

	/**
	 * finger goback
	 */
	private ValueAnimator fingerUnPressAnim(){
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
		valueAnimator.addListener(new FingerNormalImageListener(this));
		valueAnimator.setDuration(10);
		return valueAnimator;
	}
	private ValueAnimator fingerUnPressAnimEnd(){
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
		valueAnimator.addListener(new FingerNormalResetListener(this));
		// The final release gets 200 ms instead of 10 ms, so it is the last step of the autostart
		// sequence.
		valueAnimator.setDuration(200);
		return valueAnimator;
	}

	
	/**
	 * 移动目标视图位置,y=-48dp
	 */
	private ValueAnimator moveViewsAnim(){
		ValueAnimator valueAnimator;
		if(isEmiui8Aotustart){
			 // The value is not bound to any view; the updater applies it to the stored move
			 // views, 192 dp up in autostart mode.
			 valueAnimator = ValueAnimator.ofFloat(0, DimenUtils.dp2px(-192f));//guide_auto_start定位
		}else{
			valueAnimator = ValueAnimator.ofFloat(0, mOffsetY);
		}
		valueAnimator.addUpdateListener(new MoveViewsFractionUpdater(this));
		valueAnimator.setDuration(500);
		return valueAnimator;
	}
	
	
	
	/**
	 * Normal mode; the toggle's visibility is left unchanged here, but reset hides it.
	 */
	public void setTargetViews(List<View> moveViews ,View fingerView , ToggleButton toggle){
		mMoveViews = moveViews;
		mFingerView = fingerView;
		mToggleView = toggle;
		isEmiui8Aotustart = false;
	}
	
	/**
	 * for 自启动引导界面
	 */
	public void setTargetViews(List<View> moveViews ,View fingerView , ToggleButtonOne toggle1 , LinearLayout gussView , 
			ToggleButton toggle2 , ToggleButton toggle3 , ToggleButton toggle4){
		mMoveViews = moveViews;
		mFingerView = fingerView;
		// Autostart mode does not touch mToggleView, so a value from an earlier normal call stays
		// in place.
		mToggleViewnBase = toggle1;
		mAotustartGuideView = gussView;
		mToggleViewOne = toggle2;
		mToggleViewTow = toggle3;
		mToggleViewThree = toggle4;
		isEmiui8Aotustart = true;
	}
	
	/**
	 * <p>隐藏toggle并记录mLockerView。</p>
	 */
	public void setTargetViews(List<View> moveViews ,View fingerView , ToggleButton toggle , ImageView lockerView){
		mMoveViews = moveViews;
		mFingerView = fingerView;
		mToggleView = toggle;
		// The toggle is hidden at once, so it must not be null here.
		mToggleView.setVisibility(View.GONE);
		mLockerView = lockerView;
		isEmiui8Aotustart = false;
	}
}
