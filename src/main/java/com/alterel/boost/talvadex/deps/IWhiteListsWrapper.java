package com.alterel.boost.talvadex.deps;

/** The user's white list: the ignore level (bit flags) the user gave each package. */
public interface IWhiteListsWrapper {
    int getTaskWhiteListIgnoreLevel(String pkg);

    void loadAllTaskWhiteList();

    void setAsyncTaskWhiteListDb(boolean async);
}
