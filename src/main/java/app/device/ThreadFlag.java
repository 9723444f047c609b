/*
 * Holds the static ready flag that PackageCache's ReferenceFactory checks to choose strong or soft
 * references.
 */
package app.device;

public class ThreadFlag {
    public static Thread thread;
    public static boolean ready;
    
    public static boolean isReady() {
        refreshThread();
        return ready;
    }
    
    public static void refreshThread() {
            Thread tThread = thread;
    }    
}
