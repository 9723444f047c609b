/*
 * Static helpers that build one event each and hand it to the shared EventManager, creating the
 * manager and its thread on first use. Most go out at once; display news and display ad events
 * wait for the delays held in the two static fields.
 */
package event;

import news.config.NewsItem;
import com.special.news.model.AlmeLorScenario;

import java.util.List;

public class EventPoster {

	/**
	 * Milliseconds before an EventDisplayNews is handled; a change applies only to later posts.
	 */
	public static long displayNewsDelay = 200;
	/**
	 * Milliseconds before an EventDisplayAd is handled.
	 */
	public static long displayAdDelay = 500;

    /**
     * These helpers call sendEvent directly rather than Event.post, so createTime stays 0 on the
     * events they send and toString timings count from zero.
     */
    public static void postLoadMore(int position){
        EventManager.getInstance().sendEvent(new EventNewsLoadMore(position));
    }

    public static void postSetFontStyle(int fontStyle){
        EventManager.getInstance().sendEvent(new EventWebViewSetFontStyle(fontStyle));
    }

    public static void postScroll(int scrollY){
        EventManager.getInstance().sendEvent(new EventWebViewScroll(scrollY));
    }

    public static void postLoadRefresh(int position, int count){
        EventManager.getInstance().sendEvent(new EventNewsLoadRefresh(position,count));
    }

    public static void postNewsRefresh(){
        EventManager.getInstance().sendEvent(new EventNewsRefresh());
    }

    public static void postNewsBody(AlmeLorScenario scenario, List<NewsItem> newsList){
        EventManager.getInstance().sendEvent(new EventNewsBody(scenario,newsList));
    }

    public static void postLoadFinish(String url){
        EventManager.getInstance().sendEvent(new EventWebViewLoadFinish(url));
    }

    public static void postOpenBrowser(String url){
        EventManager.getInstance().sendEvent(new EventOpenBrowser(url));
    }

    public static void postNewsRead(boolean read){
        EventManager.getInstance().sendEvent(new EventNewsRead(read));
    }
    /**
     * With the default 200, listeners receive the event no sooner than 200 ms after this call.
     */
    public static void postDisplayNews(NewsItem news){
        EventManager.getInstance().sendEventDelayed(new EventDisplayNews(news),displayNewsDelay);
    }

    public static void postDisplayAd(){
        EventManager.getInstance().sendEventDelayed(new EventDisplayAd(), displayAdDelay);
    }

    public static void postLoadProgress(String url, int progress){
        EventManager.getInstance().sendEvent(new EventWebViewLoadProgress(url,progress));
    }
}
