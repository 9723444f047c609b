/*
 * Extends IDetectAppOpenClient with a getter for a package name.
 */
package app.scanapi;

import com.alterel.boost.talvadex.deps.IDetectAppOpenClient;

/**
 * @Description 程序启动检查接口
 */
public interface DetectCallback extends IDetectAppOpenClient {

    public String getPackageName();
}
