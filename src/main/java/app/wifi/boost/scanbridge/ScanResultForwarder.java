package app.wifi.boost.scanbridge;

import app.wifi.connect.model.ConnectResult;

public class ScanResultForwarder {

    /**
     * Passes both arguments unchanged to ServiceProxy.registerListener.
     */
    public static void forwardResult(ConnectResult connectResult,int param) {
        app.ipc.ServiceProxy.registerListener(connectResult, param);
    }
}
