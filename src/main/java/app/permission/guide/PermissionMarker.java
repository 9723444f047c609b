package app.permission.guide;

/**
 * Declares no methods. It only tags implementing types with T.
 */
public interface PermissionMarker<T> {
}
