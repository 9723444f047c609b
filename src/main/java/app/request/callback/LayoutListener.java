package app.request.callback;

/**
 * Told how a permission request that PermissionCallback started came out.
 */
public interface LayoutListener {
}
