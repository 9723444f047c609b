package app.process;

import android.content.Context;

import com.alterel.activitymanagerhelper.ActivityManagerHelper;
import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import java.util.List;

public class RunningProcesses {

	/**
	 * Enumerate running processes.
	 * @param ctx
	 * @return Running processes as reported by ActivityManagerHelper.
	 */
	public static List<RunningAppProcessInfo>
	listRunningProcesses(Context ctx) {
		// A null context is only logged and is still passed on.
		LogUtil.logErrorIfNull(ctx, "ctx");

		ActivityManagerHelper amHelper =
			new ActivityManagerHelper();

		return amHelper.getRunningAppProcesses(ctx);
	}

}
