package app.permission.guide;

import android.content.Intent;

/**
 * Builds the settings intent for the data T of a permission guide.
 */
public interface PermissionMarker<T> {
    Intent getIntent(T data);
}
