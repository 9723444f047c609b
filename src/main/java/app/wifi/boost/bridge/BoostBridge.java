package app.wifi.boost.bridge;

public class BoostBridge {

    /**
     * Delegates to ServiceProxy.triggerService and makes no checks of its own.
     */
    public static void triggerSuggestion() {
        //触发流程
        app.ipc.ServiceProxy.triggerService();
    }

}
