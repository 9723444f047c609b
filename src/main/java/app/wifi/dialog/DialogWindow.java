/*
 * Wraps an Android Dialog around a prebuilt content view, which is installed when the dialog is
 * first created. On creation it widens the window to the screen width and applies the
 * touch-outside flag. setPosition and setSize edit the window attributes directly. show refuses
 * unless the context is an Activity that is not finishing or forceShow is set, and dismiss
 * swallows exceptions.
 */
package app.wifi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.screen.ScreenUtils;

public class DialogWindow extends Dialog {
	public Window window = null;
	public View contentView = null;
	public boolean cancelOnTouchOutside = true;
	public Context context = null;
	public boolean forceShow = false;

	public DialogWindow(Context context, int theme, View contentView, boolean cancelOnTouchOutside) {
		super(context, theme);
		this.contentView = contentView;
		// getWindow is read once here; setPosition and setSize edit this cached window's
		// attributes.
		this.window = getWindow();
		this.context = context;
		this.cancelOnTouchOutside = cancelOnTouchOutside;
	}

	public void setSize(int width, int height) {
		if (null != window) {
			WindowManager.LayoutParams params = window.getAttributes();
			// Values of zero or below keep the current setting. For example, setSize(1080, 0) sets
			// the width to 1080 and keeps the height.
			if (width > 0) {
				params.width = width;
			}
			if (height > 0) {
				params.height = height;
			}
			window.setAttributes(params);
		}
	}

	@Override
	public void dismiss() {
        // Dismissing a dialog whose window is no longer attached can throw; any such exception is
        // dropped.
        try {
		super.dismiss();
        } catch (Exception e) {
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(contentView);
        try {
            // Only the width is set, because 0 leaves the height alone. If reading the screen
            // width fails, the default size is kept.
            int width = ScreenUtils.getScreenWidth(getContext());
            setSize(width, 0);
        } catch (Exception e) {
        }
        // Only a false flag is applied; true leaves Dialog's default touch-outside behaviour.
        if (!cancelOnTouchOutside) {
            this.setCanceledOnTouchOutside(false);
        }
	}

	// Shows only while the owning activity is alive, unless forced.
	@Override
	public void show() {
		if (!forceShow) {
			if (!isActivityAlive())
				return;
		}
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public void setPosition(int gravity, int x, int y) {
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = x;
		params.y = y;
		params.gravity = gravity;
		window.setAttributes(params);
	}

	public final boolean isActivityAlive() {
		// This parses as (non-null and an Activity) ? not finishing : false, so any non-Activity
		// context counts as not alive.
		return context != null && (context instanceof Activity) ? !((Activity) context).isFinishing() : false;
	}
}
