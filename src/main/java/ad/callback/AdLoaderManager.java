/*
 * Keeps one GDT-style provider and one Baidu provider, passes settings and load requests to them,
 * and reports failures through one shared AdLoadCallback. Call initContext first, then the init
 * methods, then the setters and loads. Until a provider is created, each setter only logs, and its
 * load reports error 11 (GDT) or 12 (Baidu) to the callback. Each GDT load also schedules a
 * TimeoutTask on the shared Timer. That task reads and clears the same callback field.
 */
package ad.callback;

import android.content.Context;
import android.util.Log;

import com.special.base.application.BaseApplication;

import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.api.AdError;
import com.adsdk.core.listener.AdListener;
import app.ads.sdk.api.AdLoadCallback;
import com.adsdk.core.provider.GdtAdProvider;
import com.adsdk.core.provider.baidu.BaiduAdProvider;
import com.adsdk.core.provider.gdt.GdtAdImpl;

import java.io.File;
import java.util.Timer;

/**
 * 控制广告的加载
 * 使用说明:
 * 用init函数对广告进行初始化
 *
 */
public class AdLoaderManager implements AdListener {

	/**
	 * Set only by initContext and passed to each provider at init, so an init that runs before
	 * initContext passes null.
	 */
	public Context context;
	public GdtAdProvider gdtAd;
	public GdtAdProvider baiduAd;
	/**
	 * Both init methods overwrite this, so the later init sets the callback for both failure
	 * paths. TimeoutTask sets it to null after it reports a failure.
	 */
	public AdLoadCallback callback;
	/**
	 * Created on the first scheduleTimeout call and reused for every later timeout.
	 */
	public Timer timer;
	public String appKey=null;

	public File cacheFile=null;//缓存的文件

	/**
	 * 设置广点通加载的多进程模式
	 * @param isMulti true表示需要多进程加载，false表示单进程模式
	 */
	public void setGdtMultiProcess(boolean isMulti){
		AdLog.debug("set gdt multiprocess..." + isMulti);
		// As in the other setters, a call made before the matching init is only logged and is not
		// stored for later.
		if(gdtAd!=null){
			gdtAd.a(isMulti);
		}
		else{
			AdLog.debug("setGDTMultiProcess gdt ad obj = null");
		}
	}

	/**
	 * 设置百度的图片宽度
	 * @param width 图片宽度
	 */
	public void setBaiduImgWidth(int width){
		AdLog.debug("set baidu imgwidth..." + width);
		if(baiduAd!=null){
			baiduAd.a(width);
		}
		else{
			AdLog.debug("setBaiduImgWidth baidu ad obj = null");
		}
	}

	/**
	 * 设置广点通广告的打开方式
	 * @param type 打开方式
	 */
	public void setGdtBrowserType(int type){
		AdLog.debug("set gdt browser type..." + type);
		if(gdtAd!=null){
			gdtAd.setBrowserType(type);
		}
		else{
			AdLog.debug("setGDTBrowserType gdt ad obj = null");
		}
	}

	/**
	 * 设置百度的图片高度
	 * @param height 图片高度
	 */
	public void setBaiduImgHeight(int height){
		AdLog.debug("set baidu img height..." + height);
		if(baiduAd!=null){
			baiduAd.b(height);
		}
		else{
			AdLog.debug("setBaiduImgHeight baidu ad obj = null");
		}
	}

	/**
	 * 是否需要百度加载大图
	 * @param isWidthBigPic
	 */
	public void setBaiduWidthBigPic(boolean isWidthBigPic){
		AdLog.debug("set baidu with bigpic...:" + isWidthBigPic);
		if(baiduAd!=null){
			baiduAd.c(isWidthBigPic);
		}
		else{
			AdLog.debug("setBaiduWidthBigPic baidu ad obj = null");
		}
	}
	/**
	 * 是否需要百度失败跳转应用市场
	 * @param isWithApp
	 */
	public void setBaiduWithApp(boolean isWithApp){
		AdLog.debug("set baidu withapp..." + isWithApp);
		if(baiduAd!=null){
			baiduAd.b(isWithApp);
		}
		else{
			AdLog.debug("setBaiduWithApp baidu ad obj = null");
		}
	}



	public void initContext(Context context) {
		// The argument is ignored; the application context from BaseApplication is stored instead.
		this.context = BaseApplication.getContext();
	}

	/**
	 * 初始化广点通SDK
	 * @param appKey 广点通的appKey
	 * @param posId adSlot Id
	 */
	public void initGdtAd(String appKey,String posId,AdLoadCallback callback){
		AdLog.debug("init gdt ad...");
		this.callback =callback;

		try {
			// The field is assigned before the calls that may throw, so if init fails it still
			// holds a provider object and loadGdtAd will use it.
			gdtAd = new GdtAdImpl();
			gdtAd.a(context);
			gdtAd.a(this.callback);
			gdtAd.init(appKey,posId);
		}
		catch(Exception e){
			AdLog.error("msg:" + Log.getStackTraceString(e));
		}
	}


	/**
	 * 初始化百度SDK
	 * @param appKey 百度的appKey
	 */
	public void initBaiduAd(String appKey,AdLoadCallback callback){
		AdLog.debug("init baidu ad..." + appKey);
		AdLog.debug("init baiduad context:"+context);

		this.callback =callback;

		try {
			baiduAd = new BaiduAdProvider();
			baiduAd.a(context);
			baiduAd.a(callback);
			// The same appKey is passed as both init arguments.
			baiduAd.init(appKey, appKey);
		}
		catch(Exception e){
			AdLog.error("msg:" + Log.getStackTraceString(e));
		}
	}

	/**
	 * 广点通立即请求广告接口
	 */
	public void loadGdtAd(int requestCount){
		AdLog.debug("load gdt ad..." + requestCount);
		if(gdtAd!=null){
			gdtAd.loadAd(requestCount);
			// Every GDT load adds its own 10-second task, so two quick loads produce two separate
			// timeout checks.
			scheduleTimeout();
		}
		else{
			if(callback!=null){
				AdLog.debug("load gdtad failed...");
				callback.onAdsFailed(new AdError(11));
			}
			AdLog.debug("loadGdtAd gdt ad obj = null");
		}
	}



	/**
	 * 百度立即请求广告接口
	 */
	public void loadBaiduAd(int requestCount){
		AdLog.debug("load baidu ad..." + requestCount);
		if(baiduAd!=null){
			// Baidu loads schedule no timeout task.
			baiduAd.loadAd(requestCount);
		}
		else{
			if(callback!=null){
				AdLog.debug("load baiduad failed...");
				callback.onAdsFailed(new AdError(12));
			}
			AdLog.debug("loadBaiduAd baidu ad obj = null");
		}
	}

	public final void scheduleTimeout(){
		if(timer==null){
			timer=new Timer();
		}
		// Runs once after 10000 ms on the Timer's own thread, so any failure callback from
		// TimeoutTask arrives on that thread and not on the caller's.
		timer.schedule(new TimeoutTask(this),10000L);
	}
}
