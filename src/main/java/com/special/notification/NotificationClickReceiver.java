/*
 * Launches the activity intent wrapped in a tapped local weather notification's broadcast (extra
 * "content_intent") and reports the click with type 2 and the "notifyId" extra, which defaults to
 * 0.
 */
package com.special.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 本地通知中的广播接收器
 */
public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent) {

      if(intent != null){

		  Intent targInent = intent.getParcelableExtra("content_intent");
		  int notifyId = intent.getIntExtra("notifyId",0);
          // Intents without an explicit component, or aimed at another package, are dropped
          // silently.
          if(targInent != null && isOwnComponent(context, targInent)){
              // Clearing the URI-grant flags means the relaunched intent grants no content URI
              // access to the started activity.
              targInent.setFlags(targInent.getFlags()
                      & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                      | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                      | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                      | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
              context.startActivity(targInent);
			  WeatherLocalNotifyService.recordNotifyStat((byte) 2, notifyId);

          }
      } 

    }

    private static boolean isOwnComponent(Context context, Intent target) {
        ComponentName component = target.getComponent();
        return component != null
                && context.getPackageName().equals(component.getPackageName());
    }
}
