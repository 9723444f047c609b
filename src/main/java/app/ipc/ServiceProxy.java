/*
 * Forwards connection lifecycle events and panel commands to a ConnectStateListener, which it
 * fetches from PluginRegistry each time it is needed. Each call is gated by the version that
 * listener reports. A public method first reads the version, which fetches the service once, then
 * fetches it again before using it. Panel and action calls need version 1 and print and swallow
 * any exception. Lifecycle notifications and error reports need version 2, and setServiceStatus
 * needs version 3; these let listener exceptions propagate. A missing service reads as version 0,
 * which turns every gated method into a no-op.
 */
package app.ipc;

import app.wifi.connect.listener.ConnectStateListener;
import app.wifi.connect.model.ConnectResult;
import app.wifi.connect.model.PluginRegistry;

public class ServiceProxy {

    /**
     * With no service, getServiceVersion yields 0, so this returns false for any positive version.
     * For example, a version-1 service fails isVersionAtLeast(2), so notifyStart skips onStart.
     */
    public static boolean isVersionAtLeast(int version) {
        return getServiceVersion() >= version;
    }

    public static void notifyStart() {
        if (isVersionAtLeast(2)) {
            ConnectStateListener service = getService();
            if (service != null) {
                service.onStart();
            }
        }
    }

    public static void resetPanel() {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    // This catch covers failures from getPanel() as well as from reset().
                    service.getPanel().reset();
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    public static void notifyFinish() {
        if (isVersionAtLeast(2)) {
            ConnectStateListener service = getService();
            if (service != null) {
                service.onFinish();
            }
        }
    }

    public static void notifySuccess() {
        if (isVersionAtLeast(2)) {
            ConnectStateListener service = getService();
            if (service != null) {
                service.onSuccess();
            }
        }
    }

    public static void hidePanel() {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    service.getPanel().hide();
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    public static void destroyPanel() {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    service.getPanel().destroy();
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    /**
     * The lookup uses type 0 and a fixed method code. Any exception from the registry or from the
     * cast is printed and becomes null, and callers treat null as no service.
     */
    public static ConnectStateListener getService() {
        try {
            return (ConnectStateListener) invokeRemote(5837799);
        } catch (Exception e) {
            printError(e);
            return null;
        }
    }

    public static int getServiceVersion() {
        ConnectStateListener service = getService();
        if (service != null) {
            try {
                return service.getVersion();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static boolean isPanelShowing() {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    // If reading the panel state fails, the panel is reported as not showing.
                    return service.getPanel().isShowing();
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
        return false;
    }

    public static void executeAction() {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    service.getAction().execute();
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    /**
     * Delegates with type 0 and passes the varargs array through unchanged.
     */
    public static Object invokeRemote(int method, Object... args) {
        return invokeRemoteWithCode(0, method, args);
    }

    /**
     * invokeRemote always passes type 0, so use this variant for any other type.
     */
    public static Object invokeRemoteWithCode(int type, int method, Object... args) {
        return PluginRegistry.invoke(type, method, args);
    }

    public static void printError(Throwable throwable) {
        // Prints the stack trace to standard error and does not rethrow.
        throwable.printStackTrace();
    }

    public static void showPanel() {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    service.getPanel().show();
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    public static void setPanelCancelable(boolean cancelable) {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    service.getPanel().setCancelable(cancelable);
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    public static void showPanelResult(ConnectResult connectResult, int status) {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    service.getPanel().showResult(connectResult, status);
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    public static void showPanelMessage(String message, boolean error) {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    service.getPanel().showMessage(message, error);
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    public static void setPanelBounds(int width, int height, int gravity, int marginTop, int marginBottom, int rotation, int screenRotation) {
        if (getServiceVersion() >= 1) {
            ConnectStateListener service = getService();
            if (service != null) {
                try {
                    // All seven values are forwarded in the same order they are received.
                    service.getPanel().setBounds(
                        width, height, gravity, marginTop, marginBottom, rotation, screenRotation
                    );
                } catch (Exception e) {
                    printError(e);
                }
            }
        }
    }

    public static void reportError(Throwable throwable, String detail) {
        if (isVersionAtLeast(2)) {
            ConnectStateListener service = getService();
            if (service != null) {
                // An exception thrown by onError reaches the caller, because this method has no
                // catch.
                service.onError(throwable, detail);
            }
        }
    }

    public static void setServiceStatus(int status) {
        // Status updates need version 3 or higher, so a version-2 service ignores them.
        if (isVersionAtLeast(3)) {
            ConnectStateListener service = getService();
            if (service != null) {
                service.setStatus(status);
            }
        }
    }
}
