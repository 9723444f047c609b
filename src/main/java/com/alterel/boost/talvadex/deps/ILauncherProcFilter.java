package com.alterel.boost.talvadex.deps;

/** Tells the home launcher's package, which the scan never offers to stop. */
public interface ILauncherProcFilter {
    boolean isLauncherPkg(String pkgName);
}
