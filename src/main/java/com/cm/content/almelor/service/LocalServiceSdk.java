/*
 * Runs three kinds of background work on an IntentService worker thread, chosen by the intent
 * action: reporting how far a news detail page was read, marking an item as read, and applying a
 * night-mode switch. The static starters pack their arguments into extras under colon-prefixed
 * keys and start this service, and onHandleIntent reads the same keys back. A key renamed on one
 * side must be renamed on the other.
 */
package com.cm.content.almelor.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import news.config.NewsItem;
import event.EventNightModeChanged;
import app.news.report.NewsReporter;
import app.storage2.NewsDbManager;
import app.background3.AppUtils;
import news.DebugLog;
import news.engine.content.core.mode.NightModeConfig;

public class LocalServiceSdk extends IntentService {
	private static final String TAG = "AlmeLorSdkSvc";

	public LocalServiceSdk() {
		super(TAG);
	}

	/**
	 * Stores the scenario under ":scenario", the key that handleNewsStatus and reportDetailPercent
	 * read back.
	 */
	public static void putScenario(Intent intent, AlmeLorScenario oneScenario) {
		intent.putExtra(":scenario", oneScenario);
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		final String action = intent.getAction();
		// The report action is matched case-sensitively, while the other two use equalsIgnoreCase.
		// An intent with a null or unknown action falls through and does nothing.
		if (ACTION_REPORT_DETAIL_PERCENT.equals(action)) {
			reportDetailPercent(intent);
		} else if ("action_mode_changed_event"
				.equalsIgnoreCase(action)) {
			handleModeChanged(intent);
		} else if (ACTION_UPDATE_ALMELOR_READ.equalsIgnoreCase(action)) {
			handleNewsStatus(intent);
		}
	}

	public final void handleNewsStatus(Intent intent) {
		DebugLog.d("onHandle_ACTION_NEWS_STATUS");
		if (intent == null) {
			return;
		}
		DebugLog.d("onHandle_ACTION_NEWS_STATUS here");
		final AlmeLorScenario oneScenario = intent
				.getParcelableExtra(":scenario");
		final String contentId = intent.getStringExtra(":contentid");

		// Either value is null if the intent lacks that extra, and is passed on unchanged.
		NewsDbManager.getInstance().markRead(oneScenario, contentId);
	}

	private static final String ACTION_REPORT_DETAIL_PERCENT = "com.cmcm.newsplugin.ACTION_REPORT_DETAIL_PERCENT";

	/**
	 * A null context makes this a no-op. afterScrollpraise is stored under ":detail_time", which
	 * reportDetailPercent reads back as afterScrollpraiseNum.
	 */
	public static void startDetailReport(Context context, NewsItem newsItem,
			AlmeLorScenario oneScenario, int detailFrom, final int detailPercent,
			final String upack, int afterScrollShare, int afterScrollpraise,
			String relatedContentId, String relatedUpack) {
		if (context == null) {
			return;
		}

		Intent intent = new Intent();
		intent.setClass(context, LocalServiceSdk.class);
		intent.setAction(ACTION_REPORT_DETAIL_PERCENT);
		intent.putExtra(":scenario", oneScenario);
		intent.putExtra(":detail_from", detailFrom);
		intent.putExtra(":detail_percent", detailPercent);
		intent.putExtra(":news", newsItem);
		intent.putExtra(":upack", upack);
		intent.putExtra(":detail_share", afterScrollShare);
		intent.putExtra(":detail_time", afterScrollpraise);
		intent.putExtra(":related_contentid", relatedContentId);
		intent.putExtra(":related_upack", relatedUpack);

		context.startService(intent);
	}

	public final void reportDetailPercent(Intent intent) {
		try {
			// A default of -1 marks a missing extra. detailFrom and detailPercent are tested
			// against it below.
			int afterScrollpraiseNum = intent.getIntExtra(":detail_time", -1);
			int afterScrollShareNum = intent.getIntExtra(":detail_share", 0);
			byte afterScrollCategoryId = intent.getByteExtra(":catetory",
					(byte) 0);
			int detailFrom = intent.getIntExtra(":detail_from", -1);
			final int detailPercent = intent.getIntExtra(":detail_percent", -1);
			final String upack = intent.getStringExtra(":upack");
			final NewsItem news = (NewsItem) intent.getSerializableExtra(":news");

			final String relatedContentId = intent
					.getStringExtra(":related_contentid");
			final String relatedUpack = intent.getStringExtra(":related_upack");
			final AlmeLorScenario oneScenario = intent
					.getParcelableExtra(":scenario");
			// Nothing is reported unless detailFrom, detailPercent, news and scenario are all
			// present. The branch order decides the report: detailFrom 4 wins first, then a
			// non-empty related id and related upack, then detailFrom 56. For example, detailFrom
			// 56 with related id "a" and upack "b" goes to reportOneIndexedPack, not to the label
			// report.
			if (detailFrom != -1 && detailPercent != -1 && news != null && oneScenario != null) {
				if (detailFrom == 4) {
					NewsReporter.reportOneIndexed(news, detailPercent, upack);
				} else if (!TextUtils.isEmpty(relatedContentId)
						&& !TextUtils.isEmpty(relatedUpack)) {
					NewsReporter.reportOneIndexedPack(oneScenario, news, detailPercent,
							relatedContentId, relatedUpack);
				} else if (detailFrom == 56) {
					NewsReporter.reportOneIndexedLabel(oneScenario, news, detailPercent,
							relatedContentId);
				} else {
					NewsReporter.reportPositionDefault(oneScenario, news, detailPercent);
				}
			}

		} catch (Exception e) {
			// Any exception, such as a ClassCastException when ":news" holds another type, is
			// printed and dropped so the worker thread keeps running.
			e.printStackTrace();
		}
	}

	private static final String ACTION_UPDATE_ALMELOR_READ = "com.cmcm.newsplugin.ACTION_UPDATE_ALMELOR_READ";

	/**
	 * A null context makes this a no-op. The content id and scenario travel to handleNewsStatus
	 * through the intent.
	 */
	public static void startNewsRead(Context context, String contentId,
			AlmeLorScenario oneScenario) {
		if (context == null) {
			return;
		}

		Intent intent = new Intent();
		intent.setClass(context, LocalServiceSdk.class);
		intent.setAction(ACTION_UPDATE_ALMELOR_READ);
		intent.putExtra(":contentid", contentId);
		putScenario(intent, oneScenario);
		context.startService(intent);
	}

	public final void handleModeChanged(Intent intent) {
		if (intent == null) {
			return;
		}

		// A missing extra reads as false, which switches night mode off.
		boolean isChanged = intent
				.getBooleanExtra("action_mode_changed_event_key", false);
		// The config is updated before the event is posted, so it already holds the new value when
		// the event goes out.
		NightModeConfig.setNightMode(isChanged);

		EventNightModeChanged notifyModeEventChanged = new EventNightModeChanged();
		notifyModeEventChanged.setNightMode(isChanged);
		notifyModeEventChanged.post();

	}

	/**
	 * Starts the service through the application context from AppUtils. If starting it throws, for
	 * example an IllegalStateException where background service starts are not allowed, the catch
	 * block applies the same update directly on the calling thread.
	 */
	public static void notifyModeChanged(final boolean isChange) {
		Intent intent = new Intent();
		intent.setAction("action_mode_changed_event");
		intent.putExtra("action_mode_changed_event_key", isChange);
		try {
			intent.setClass(AppUtils.getContext(), LocalServiceSdk.class);
			AppUtils.getContext().startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
			NightModeConfig.setNightMode(isChange);
			EventNightModeChanged notifyModeEventChanged = new EventNightModeChanged();
			notifyModeEventChanged.setNightMode(isChange);
			notifyModeEventChanged.post();
		}
	}

}
