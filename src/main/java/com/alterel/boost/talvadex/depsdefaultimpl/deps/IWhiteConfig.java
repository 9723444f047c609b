package com.alterel.boost.talvadex.depsdefaultimpl.deps;

import android.content.Context;

/** Which white list (power saving or boost) the default white-list store serves, and where. */
public interface IWhiteConfig {
    enum TYPE {
        power, boost
    }

    Context getContext();

    TYPE getType();

    String getUriString();
}
