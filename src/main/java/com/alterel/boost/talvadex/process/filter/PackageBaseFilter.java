package com.alterel.boost.talvadex.process.filter;

import com.alterel.boost.talvadex.process.ProcessModel;

/** A rule on a whole package, once its processes and services are gathered. */
public abstract class PackageBaseFilter {
    public abstract void updateProcessModel(ProcessModel model);
}
