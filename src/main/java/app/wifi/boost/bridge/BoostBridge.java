package app.wifi.boost.bridge;

public class BoostBridge {

    /**
     * Delegates to ServiceProxy.showPanel and makes no checks of its own.
     */
    public static void triggerSuggestion() {
        //触发流程
        app.ipc.ServiceProxy.showPanel();
    }

}
