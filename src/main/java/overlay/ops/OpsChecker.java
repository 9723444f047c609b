/*
 * Abstraction for asking whether an app operation code is allowed for a given context.
 */
package overlay.ops;

import android.content.Context;

public interface OpsChecker {

    boolean isOpAllowed(Context context, int op);

}
