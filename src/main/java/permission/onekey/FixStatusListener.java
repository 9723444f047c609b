/*
 * Copies fix status changes into the controller's permission state update listener, keyed by type:
 * status 3 stores true and any other status stores false, so status 2 stores false. Nothing is
 * stored while that listener is null.
 */
package permission.onekey;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.FixPermissionTool;
import com.alterel.security.accessibilitysuper.onekeyfixpermissions.NewFixProcessController;

public class FixStatusListener implements FixPermissionTool.IFixPermissionListener {

    private final NewFixProcessController controller;

    public FixStatusListener(NewFixProcessController controller) {
        this.controller = controller;
    }

    @Override
    public void onStatusChanged(int type, int status) {
        if(controller.mPermissionStateUpdateListener != null) {
            controller.mPermissionStateUpdateListener.put(type, status == 3);
        }
    }

}
