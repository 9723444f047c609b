/*
 * Base fragment for news detail pages. It holds the scenario, news item, source type and related
 * ids used by subclasses, and it routes UI-thread events to typed hook methods that subclasses
 * override. The scenario is read from arguments in onCreate, so ":scenario" must be set before the
 * fragment is created. The read timer runs only while the fragment is both visible and resumed:
 * onPause stops it, and onResume restarts it only when setUserVisibleHint last reported visible.
 * onDestroyView resets pageLoaded and visibleToUser, so a recreated view starts as not loaded and
 * not visible.
 */
package app.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.special.news.model.AlmeLorScenario;

import event.Event;
import event.EventNewsAdClick;
import event.EventNewsBody;
import event.EventNewsDetail;
import event.EventNewsOpen;
import event.EventNightModeChanged;
import event.EventOffline;
import news.DebugLog;
import news.common.UsageTimer;
import news.config.NewsItem;

/**
 * 详情页 基类
 */
public class NewsDetailBaseFragment extends Fragment {

	// 场景参数
	public AlmeLorScenario scenario;

	// 新闻实例
	public NewsItem news;

	// 来源类型
	public int fromType;
	
	public String relatedContentId;

	public Handler handler = new Handler();
	
	public String relatedUpack = null;

	public volatile boolean refreshing = false;
	public volatile boolean pageLoaded = false;
	// 可见性
	public volatile boolean visibleToUser = false;

	// 计时器
	public UsageTimer readTimer = new UsageTimer();

	// 打开详情页开始时间
    public long openedAtSeconds = 0;

	public void onThemeEvent(EventNewsDetail eo) {
	}

	public void onFontSizeEvent(EventNewsBody eo) {

	}


	public void onFavoriteEvent(EventNewsAdClick eo) {

	}
	
	public void onNewsRefreshEvent(EventOffline eo) {

	}

    public void onNewsDetailEvent(EventNewsOpen eo) {

    }

    public void onNightModeEvent(EventNightModeChanged eo) {
        if(DebugLog.enabled) {
            DebugLog.logVerbose("onHandleEvent_EventNightModeChanged ");
        }
    }

	public boolean isFluxSource() {
		return fromType == 99;
	}

	public boolean isSpecialSource() {
		return fromType == 4;
	}

	/**
	 * Returns true when the fragment has no activity or its activity is finishing. Event dispatch
	 * uses this to drop events in either case.
	 */
	public boolean isActivityGone() {
		final Activity activity = getActivity();
		if (activity == null) {
			return true;
		} else {
			return activity.isFinishing();
		}
	}

	/**
	 * Replaces any existing arguments with a new Bundle holding only the scenario, and returns the
	 * same instance.
	 */
	public static NewsDetailBaseFragment newInstance(NewsDetailBaseFragment instance, AlmeLorScenario scenario) {

		Bundle args = new Bundle();
		args.putParcelable(":scenario", scenario);
		instance.setArguments(args);

		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			scenario = args.getParcelable(":scenario");
		}
		// Stores whole seconds, truncated by integer division. For example, 12,345 ms gives 12.
		openedAtSeconds = System.currentTimeMillis() / 1000;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		pageLoaded = false;
		visibleToUser = false;
	}

	//所有event都传递到这里，子fragment可对事件进行处理
	public void onEventInUiThread(Event eo) {
		if (isActivityGone()) {
			return;
		}
		// The instanceof checks run in this order, so if one event class extends another, the
		// first match wins. Events of other types are ignored here.
		if (eo instanceof EventNewsOpen) {
			onNewsDetailEvent((EventNewsOpen) eo);
		} else if (eo instanceof EventOffline) {
			onNewsRefreshEvent((EventOffline) eo);
		} else if (eo instanceof EventNewsBody) {
			onFontSizeEvent((EventNewsBody) eo);
		} else if (eo instanceof EventNewsAdClick) {
			onFavoriteEvent((EventNewsAdClick) eo);
		} else if (eo instanceof EventNewsDetail) {
			onThemeEvent((EventNewsDetail) eo);
		} else if (eo instanceof EventNightModeChanged) {
			onNightModeEvent((EventNightModeChanged) eo);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		readTimer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarting only when visible keeps a resumed but hidden page from adding to the read
		// time.
		if (visibleToUser) {
			readTimer.restart();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		if (isVisibleToUser) {
			readTimer.restart();
		} else {
			readTimer.pause();
		}
	}

	public void onUserVisibleChanged(boolean visible) {	
	}

	public void onPageRefresh() {
	}

	public int getBottomPadding() {
		return 0;
	}

	public int getTopPadding() {
		return 0;
	}

}
