/*
 * Static helpers for launching activities, reading the Android ID, measuring the screen and
 * opening JSON readers from assets or files. Most of them catch their own failures and return
 * null, false or 0 instead of throwing.
 */
package com.alterel.security.accessibilitysuper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.view.Display;
import android.view.WindowManager;

import com.alterel.security.accessibilitysuper.accessibilityopen.CustomToast;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

import app.accessibility.guide.ActivityLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class CommonUtils {
    public static void clearActivitiesOverMe(Context context, Class<?> targetClazz,
                                             int fixType) {
        // On Vivo devices from Android N on, show a toast first and launch the activity shortly after
        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT && PhoneModelUtils.isVIVO()) {
            CustomToast.getInstance().startToast(context);
            // Handler() uses the calling thread's Looper, so this branch must run on a thread that
            // has one.
            Handler handler = new Handler();
            handler.postDelayed(new ActivityLauncher(context, targetClazz, fixType),40);
        } else {
            // Outside the Vivo case, CLEAR_TOP removes the activities above an existing instance
            // of targetClazz, and NEW_TASK lets a non-Activity context start it; fixType goes into
            // the "fixtype" extra.
            Intent intent = new Intent(context, targetClazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fixtype", fixType);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the "android_id" entry of Settings.System. If the lookup throws, the empty string is
     * returned; a null from the lookup is passed through.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        if (context == null)
            return androidId;

        boolean empty = TextUtils.isEmpty(androidId);
        if (empty)
            try {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
            }
        return androidId;

    }

    public static int getAndroidIdLastOne(Context context) {
        int lastDigit = 0;
        String androidId = getAndroidId(context);

        if ((androidId != null) && (androidId.length() > 0))
            try {
                // Parses the last character as a hex digit, so an ID ending in "c" gives 12; a
                // last character that is not hex throws, is logged and leaves 0.
                lastDigit = Integer.parseInt(androidId.substring(-1 + androidId.length()), 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return lastDigit;
    }

    /**
     * Subtracts the usable height from the real height: a real height of 2400 px with 2260 px
     * usable gives 140. If getDpi fails, it returns 0 and the result turns negative.
     */
    public static int getBottomStatusHeight(Context context) {
        return getDpi(context) - getScreenHeight(context);
    }

    /**
     * Returns the real display height in pixels, system decorations included, by calling
     * Display.getRealMetrics through reflection; any failure is logged and gives 0.
     */
    public static int getDpi(Context context) {
        int i = 0;
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class displayClass = Class.forName("android.view.Display");
            Method getRealMetrics = displayClass.getMethod(
                    "getRealMetrics",
                    new Class[]
                            {
                                    DisplayMetrics.class
                            });
            getRealMetrics.invoke(display, new Object[]
                    {
                            displayMetrics
                    });
            i = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;


    }

    /**
     * Returns null when there are no resources or the asset cannot be opened; the caller owns the
     * returned reader and must close it.
     */
    public static JsonReader getJsonReaderFromAssets(Context context, String jsonFileName) {
        if ((context == null) || (context.getResources() == null))
            return null;
        AssetManager mgr = context.getResources().getAssets();//得到AssetManager
        try {
            return new JsonReader(new InputStreamReader(mgr.open(jsonFileName), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the file is missing or cannot be opened; on success the caller must close
     * the reader.
     */
    public static JsonReader getJsonReaderFromFile(File dir, String fileName) {
        try {
            File file = new File(dir, fileName);
            if (!file.exists())
                return null;
            JsonReader jsonReader = new JsonReader(new InputStreamReader(new
                    FileInputStream(file), "UTF-8"));
            return jsonReader;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getMetrics reports the area available to apps, which can leave out navigation bars, unlike
     * the real height from getDpi.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Looks up the platform "status_bar_height" dimension and gives 0 when that resource is not
     * found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }

    /**
     * True when some activity resolves the intent; context must not be null.
     */
    public static boolean isIntentExist(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        return resolveInfo != null;

    }

    /**
     * Any exception from startActivity, such as one for an unresolved intent, is swallowed and
     * reported as false.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if ((context != null) && (intent != null))
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
        return false;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent,
                                                 int requestCode) {
        // Only these three exceptions become false. A null activity shows up as the caught
        // NullPointerException, and any other exception propagates.
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException activityNotFoundException) {
        } catch (SecurityException securityException) {
        } catch (NullPointerException nullPointerException) {
        }
        return false;
    }



    /**
     * Works the same as the File overload, with the directory given as a path string.
     */
    public static JsonReader getJsonReaderFromFile(String fileDir, String fileName) {
        try {
            File file = new File(fileDir, fileName);
            if (!file.exists())
                return null;
            JsonReader jsonReader = new JsonReader(new InputStreamReader(new
                    FileInputStream(file), "UTF-8"));
            return jsonReader;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
