/*
 * Starts pages in other modules by ARouter path rather than by class reference. The splash and
 * home openers build a route, add optional extras and navigate. openResultPage fills a
 * ResultPageData and hands it to the IResultProvider service found at the /result/service path.
 */
package app.navigation;

import android.app.Activity;

import com.special.connector.result.IResultProvider;
import com.special.connector.result.bean.ResultPageData;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面路由
 * 负责启动不同模块的页面
 */
public class PageRouter {

    /**
     * 打开启动页
     */
    public static void openSplashNoLauncher(Activity activity) {
        ARouter.getInstance().build("/splash/SplashActivity").withBoolean("show_launcher_view", false).withInt(":FROM", 2).navigation();
    }

    public static void openSplash() {
        ARouter.getInstance().build("/splash/SplashActivity").navigation();
    }


    /**
     * 打开home
     */
    public static void openHome() {
        ARouter.getInstance().build("/home/HomeActivity").withBoolean("show_launcher_view", false).withInt(":FROM", 110).navigation();
    }

    public static void openResultPage(Activity activity, String title, String head, String time, int fromType) {
        ResultPageData appData = new ResultPageData(title, 1);
        appData.setTextPrimary(head);
        appData.setTextSecond(time);
        // The from value is fixed at 11 whatever fromType is.
        appData.setFrom(11);
        // A fromType of 2 selects go-to-page 2; every other value, including 1, selects page 1.
        if (fromType == 2) {
            appData.setGoToPage(2);
        } else {
            appData.setGoToPage(1);
        }
        IResultProvider resultService = (IResultProvider) ARouter.getInstance().build("/result/service").navigation();
        resultService.openResult(activity, appData);
    }

}
