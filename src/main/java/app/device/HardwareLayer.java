/*
 * Uses reflection to reach View methods from API level 11, so the class also runs below that
 * level. One method switches an accelerated view to a software layer; the other reports whether a
 * view is hardware-accelerated.
 */
package app.device;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public class HardwareLayer {
    
    public static void useSoftwareLayer(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { return; }
        
        try {
            boolean accelerated = (Boolean) View.class.getMethod(
                    "isHardwareAccelerated", new Class[] {}).invoke(view);
            
            if (accelerated) {
                Method m = View.class.getMethod("setLayerType", new Class[] {
                        int.class, Paint.class
                });
                // Only accelerated views are changed. Any reflection or invocation failure leaves
                // the view as it was.
                m.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            // 反射失败时忽略
        }
    }
    
    public static boolean isHardwareAccelerated(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // 3.0以上有该方法                 
            try {                     
                return (Boolean) View.class.getMethod("isHardwareAccelerated", new Class[] {}).invoke(view);                 
            } catch (Exception e) {                 
                // A failed reflective call is reported as not accelerated.
                return false;                 
            }                     
        } else { // 3.0以下无加速                 
            return false;                 
        }             
    }
    
}
