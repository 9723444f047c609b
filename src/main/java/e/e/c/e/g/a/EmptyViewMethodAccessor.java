/*
 * Declares one method, setEmptyViewInternal, through which an implementer receives a View.
 */
package e.e.c.e.g.a;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyViewInternal(View view);
}
