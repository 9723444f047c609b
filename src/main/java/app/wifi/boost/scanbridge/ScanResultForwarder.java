/*
 * Static bridge that hands a connect result and an int to the service proxy for its result panel.
 */
package app.wifi.boost.scanbridge;

import app.wifi.connect.model.ConnectResult;

public class ScanResultForwarder {

    /**
     * Passes both arguments unchanged to ServiceProxy.showPanelResult.
     */
    public static void forwardResult(ConnectResult connectResult,int param) {
        app.ipc.ServiceProxy.showPanelResult(connectResult, param);
    }
}
