/*
 * Pairs a permission name with an integer state. A new entity starts in the initial state, for
 * which isGranted and isDenied both return false. Only setPermissionState changes the state, and
 * toString prints both fields under the label DynamicPermissionEntity.
 */
package app.permission.guide;

public final class PermissionEntity {

    public String permissionName;

    // 1 initially, 3 when granted, 2 or 4 when denied
    public int permissionState;

    public PermissionEntity() {
        permissionState = 1;
    }

    public void setPermissionName(String permissionName){
        this.permissionName = permissionName;
    }

    public boolean isGranted(){
        return permissionState == 3;
    }

    public boolean isDenied(){
        return permissionState == 2 || permissionState == 4;
    }

    @Override
    public String toString() {
        return "DynamicPermissionEntity{" +
                "permissionName='" + permissionName + '\'' +
                ", permissionState=" + permissionState +
                '}';
    }

    public void setPermissionState(int permissionState) {
        this.permissionState = permissionState;
    }
}
