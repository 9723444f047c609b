/*
 * Stand-in for the old support library's Fragment, which ARouter 1.5.2 still names: its annotation
 * processor looks the type up while it writes the route tables, and _ARouter tests navigation
 * results against it. The app's fragments are androidx ones; nothing here is ever instantiated.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
