package com.alterel.boost.talvadex.deps;

/** Reads the bit flags of a white-list ignore level. */
public interface IWhiteListsWrapperChecker {
    boolean isUserModified(int hit);

    boolean isUserChecked(int hit);

    boolean isUserUnchecked(int hit);

    boolean isUserWhiteList(int hit);

    boolean isUserUnwhite(int hit);
}
