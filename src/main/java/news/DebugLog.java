package news;

import android.text.TextUtils;
import android.util.Log;

/**
 * Debug log of the news module. Callers check enabled (or DEBUG) before building a message.
 */
public class DebugLog {

    public static final String TAG = "news";

    public static boolean enabled = false;
    public static boolean DEBUG = false;

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void trace(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logHttp(String msg) {
        log("[http] " + msg);
    }

    public static void logPage(String msg) {
        log("[page] " + msg);
    }

    public static void logRequest(String msg) {
        log("[request] " + msg);
    }

    public static void logWebview(String msg) {
        log("[webview] " + msg);
    }

    /**
     * indent is the number of four-space steps put before each line.
     */
    public static void logBlock(String msg, int indent) {
        log(formatLines(null, msg, "\n", indent));
    }

    public static void logTrace(String msg, int indent) {
        logBlock(msg, indent);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(StackTraceElement[] stack) {
        error(stackText(stack));
    }

    public static void printStack(StackTraceElement[] stack) {
        error(stack);
    }

    public static void logStackTrace(StackTraceElement[] stack) {
        error(stack);
    }

    public static String stackText(StackTraceElement[] stack) {
        StringBuilder sb = new StringBuilder();
        if (stack != null) {
            for (StackTraceElement element : stack) {
                sb.append("    at ").append(element).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Splits text at separator and puts each part on its own line, indented and after title when
     * one is given. Example: ("a=1&b=2", "&", 1) gives "    a=1\n    b=2".
     */
    public static String formatLines(String title, String text, String separator, int indent) {
        StringBuilder pad = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            pad.append("    ");
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(pad).append(title).append('\n');
        }
        if (text != null) {
            String[] parts = TextUtils.split(text, java.util.regex.Pattern.quote(separator));
            for (int i = 0; i < parts.length; i++) {
                sb.append(pad).append(parts[i]);
                if (i < parts.length - 1) {
                    sb.append('\n');
                }
            }
        }
        return sb.toString();
    }
}
