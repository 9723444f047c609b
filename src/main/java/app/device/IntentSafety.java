package app.device;

import android.content.Intent;
import android.os.BadParcelableException;
import android.util.Log;

public class IntentSafety {

    public static final String TAG = "h";
    
    /**
     * Check whether the Intent is malformed regardless the class cast. Should before
     * Intent.getExtras() to avoid exception thrown outside.
     * 
     * @param intent An Intent instance.
     * @return <code>true</code> means it's safe; <code>false</code> otherwise.
     */
    public static boolean isIntentSafe(Intent intent) {
        // A null intent counts as safe because there are no extras to unparcel.
        if (intent == null) {
            return true;
        }
        
        try {
            // Reading any extra forces the whole bundle to unparcel, so a malformed one throws
            // here instead of at a later getExtras call. The result is discarded.
            intent.getParcelableExtra("");
            return true;
        } catch (BadParcelableException e) {
            Log.e(TAG, "malformed intent: " + e);
        } catch (RuntimeException e) {
            Log.e(TAG, "malformed intent: " + e);
        }
        
        return false;
    }
    
    /**
     * Any exception, including one from a null intent, gives false. isIntentSafe instead returns
     * true for null.
     */
    public static boolean canReadExtras(Intent i)
    {
    	try {
        	i.getStringArrayExtra("SecurityCheck");
        	return true;
    	} catch(Exception ex) {
    		return false;
    	}
    }
}
