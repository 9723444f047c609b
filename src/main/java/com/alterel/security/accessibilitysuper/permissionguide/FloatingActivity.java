/*
 * Shows a transparent activity hosting a guide view that FloatingDataController stores for the
 * type passed in the FLOAT_TYPE extra, and finishes at once if no data is stored for that type.
 * With NEED_SWITCH unset it adds the view, but only for type 0, centred. With NEED_SWITCH set it
 * instead runs a FloatingActivityRestorer 900 ms later. The stored callback is told of create,
 * destroy and click ids. For type 0, a touch the view does not consume closes the activity.
 */
package com.alterel.security.accessibilitysuper.permissionguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alterel.security.accessibilitysuper.R;

import app.permission.restore.FloatingActivityRestorer;

public class FloatingActivity extends Activity implements View.OnClickListener{
	public static final String NEED_SWITCH = "need_switch";
	public static final String FLOAT_TYPE = "float_type";
	public boolean mNeedSwitch;
	public int mType;
	public View mView;
	public FloatingCallback mCallBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accessibility_super_transparent_view);
		initData();
		// With no guide stored for the type, initData has finished the activity: nothing to show.
		if(isFinishing()){
			return;
		}
		if(!mNeedSwitch){
			initView();
		}else{
			switchStack();
		}
		

		if (mCallBack != null) {
			mCallBack.onCreate();
		}
	}
	
	private void initData(){
		Intent intent = getIntent();
		// Defaults to -1 when the extra is absent; the lookup below then decides whether the
		// activity stays open.
		mType = intent.getIntExtra(FLOAT_TYPE, -1);
		mNeedSwitch = intent.getBooleanExtra(NEED_SWITCH, false);
		FloatingData data = FloatingDataController.getInstance().getData(mType);
		if(data == null){
			finish();
			return;
		}
		mCallBack = data.getCallBack();
		mView = data.getView();
	}
	public final void initView(){
		FrameLayout content = (FrameLayout)findViewById(R.id.content_view);
		// Only type 0 adds the view; any other type leaves the transparent content empty.
		if(mType == 0){
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			content.addView(mView,lp);
		}
	}

	private void switchStack(){
		// The Handler is created in onCreate on the main thread, so the restorer runs on that
		// thread 900 ms later.
		new Handler().postDelayed(new FloatingActivityRestorer(this), 900);
	}

	@Override
	public void onClick(View view) {
		if (mCallBack != null) {
			mCallBack.onClick(view.getId());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCallBack != null) {
			mCallBack.onDestroy();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Type 0 finishes on any touch that reaches the activity and reports it consumed; other
		// types keep the default handling.
		if(mType == 0){
			finish();
		}else{
			return super.onTouchEvent(event);
		}
		return true;
	}
	
	@Override
	public void finish() {
		super.finish();
		// Passing 0 for both animations makes the activity close with no exit transition.
		overridePendingTransition(0, 0);
	}
}
