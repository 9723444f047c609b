/*
 * Opens other app screens and services through ARouter paths, reached through a single lazily
 * created WeatherRouter instance.
 */
package weather.router;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.home.IHomeProvider;
import com.special.connector.interfaces.INotificationToolService;

import app.screen.LazySingleton;

public class WeatherRouter {

	/**
	 * WeatherRouterFactory builds the shared instance that getInstance returns.
	 */
	public static final LazySingleton<WeatherRouter> factory
		= new WeatherRouterFactory();

	/**
	 * Extra key that openHomeTab uses to carry the city id to the home screen.
	 */
	public static String cityIdKey = "weather_cityid";
	
	public static WeatherRouter getInstance() {
        return factory.get();
    }
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the home screen start even when navigation runs outside an
	 * Activity.
	 */
	public void openHome(){
		ARouter.getInstance().build("/home/HomeActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation();
	}
	
	
	public void openNotificationTool(){
        // The service path resolves to a provider object that is cast and then asked to open.
        INotificationToolService toolService = (INotificationToolService) ARouter.getInstance()
                .build("/notification/INotificationToolService")
                .navigation();
        toolService.open();
    }
	

	/**
	 * Opens the home screen with tab_type 1 and the given city id under cityIdKey.
	 */
	public void openHomeTab(String cityId) {
		ARouter.getInstance().build("/home/HomeActivity")
				.withInt("tab_type", 1)
				.withString(cityIdKey, cityId)
				.navigation();
	}
	
	/**
	 * Delegates to the home service provider, which opens the given city from the passing
	 * activity.
	 */
	public void openHomeService(Activity activity, String cityId){
		((IHomeProvider)ARouter.getInstance()
				.build("/home/service")
				.navigation())
				.openCity(activity, cityId);
	}

	public void openFeedback(){
        ARouter.getInstance().build("/setting/FeedBackActivity")
                .navigation();
    }
	
	public void openAbout(){
        ARouter.getInstance().build("/setting/CnAboutActivity")
                .navigation();
    }
	
	public void notifyTab(Activity activity, int position){
	}
	
}
