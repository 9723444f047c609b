/*
 * Writes debug-level logcat lines under one fixed tag, with the caller's tag appended when given.
 */
package app.util;

import android.util.Log;

public class Logger {
	
	public static void debug(String content){
		Log.d("BoostSDKLog",content);
	}
	
	
	public static void debug(String tag,String content){
		Log.d("BoostSDKLog "+tag, content);
	}

} // end Logger
