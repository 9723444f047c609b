/*
 * Maps danger, risk, safe and warn levels to colour resource ids, and wraps text in an HTML font
 * tag coloured from such a resource.
 */
package app.activity;

import android.content.Context;

import com.alterel.wifi.R;

public class ColorUtils {
    public static String toHexColor(Context context, int id) {
        // Get color and extract RGB
        int color = context.getResources().getColor(id) & 0xFFFFFF;
        // The mask keeps only the RGB bits, and %06x pads to six lowercase hex digits, so opaque
        // red 0xFFFF0000 becomes ff0000 and opaque dark blue 0xFF00000A becomes 00000a.
        return String.format("%06x", color);
    }
    
    public static int getDangerColorRes() {
        return R.color.cms_common_danger_start_color;
    }

    public static int getRiskColorRes() {
        return R.color.intl_backgroud_color_risk;
    }
    
    public static int getSafeColorRes() {
        return R.color.cms_common_safe_start_color;
    }
    
    public static int getWarnColorRes() {
        return R.color.cms_common_warn_start_color;
    }
    
    public static String colorText(Context context, String text, int id) {
        String hexColor = toHexColor(context, id);
        // No escaping is applied, so any markup already in text passes into the result unchanged.
        return "<font color=#" + hexColor + ">" + text + "</font>";
    }
}
