/*
 * Callback contract for a connection attempt: exposes version, action and panel, accepts status
 * values, and receives start, success, error and finish events.
 */
package app.wifi.connect.listener;

import app.wifi.connect.model.ConnectAction;
import app.wifi.connect.model.ConnectPanel;

/**
 * 网络连接状态监听器
 */
public interface ConnectStateListener {

    public int getVersion() ;

    public ConnectAction getAction();

    public ConnectPanel getPanel() ;

    public void setStatus(int status);

    public void onStart();

    public void onSuccess() ;

    public void onError(Throwable e, String detail);

    public void onFinish();

}
