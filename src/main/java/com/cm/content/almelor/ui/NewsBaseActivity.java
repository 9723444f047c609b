/*
 * Base FragmentActivity for news screens. It listens to the app EventManager from onCreate to
 * onDestroy, times each visible period and can flash a tip. Events arriving on any thread go to
 * the UI thread through EventDispatchTask. onEventHandled and onIdleHook are empty here.
 */
package com.cm.content.almelor.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import event.Event;
import event.EventListener;
import event.EventManager;
import news.engine.content.core.page.ActivityInitTask;
import news.engine.content.core.page.EventDispatchTask;
import app.news.stats.PendingStatsQueue;
import news.common.BackgroundThread2;
import news.common.UsageTimer;

public class NewsBaseActivity extends FragmentActivity implements EventListener {


	public UsageTimer statsHelper = new UsageTimer();
	public RelativeLayout tipLayout;
	public TextView tipText;
	public ObjectAnimator tipAnimator;

	public volatile boolean isLoaded = false;
	public int counter = 0;

	public int from = 1;

	@Override
	final public void onEvent(Event e) {
		runOnUiThread(new EventDispatchTask(this, e));
	}

	public void onEventHandled(Event e) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventManager.getInstance().addListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			// from stays 1 when the intent has no ":from" extra.
			from = intent.getIntExtra(":from",
					1);
		}

		BackgroundThread2.post(new ActivityInitTask(this));
	}

	public void onIdleHook()	 {
	}

	@Override
	public void onDestroy() {
		EventManager.getInstance().removeListener(this);
		super.onDestroy();
		isLoaded = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// On each pause the timer stops and its seconds are queued as a string. onResume restarts
		// the timer for the next period.
		statsHelper.pause();
		PendingStatsQueue.getInstance().addPendingPage(
				String.valueOf(statsHelper.getSeconds()));
	}

	@Override
	public void onResume() {
		super.onResume();
		statsHelper.restart();
	}

	public void showTip(String tip) {

		// This class never assigns the tip views or the animator, and without all three showTip
		// does nothing. Cancelling first lets a second tip restart the 2-second animation.
		if (tipAnimator == null || tipLayout == null || tipText == null) {
			return;
		}
		tipAnimator.cancel();

		tipLayout.setVisibility(View.VISIBLE);
		tipText.setText(tip);
		tipAnimator.setDuration(2000);
		tipAnimator.start();
	}

}
