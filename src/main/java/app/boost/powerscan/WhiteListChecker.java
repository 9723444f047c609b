/*
 * Answers the whitelist checker's questions about a user's flag value through BitFlags. Each
 * method passes its argument straight to one BitFlags test and returns that result, so the answers
 * depend only on the value and on BitFlags.
 */
package app.boost.powerscan;

import app.cache2.BitFlags;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker;

/**
 * Instances hold no fields, so one instance can serve any number of callers.
 */
public class WhiteListChecker implements IWhiteListsWrapperChecker {
    @Override // com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker
    public boolean isUserModified(int hit) {
        return BitFlags.hasHighByte(hit);
    }

    @Override // com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker
    public boolean isUserChecked(int hit) {
        return BitFlags.hasBit11(hit);
    }

    @Override // com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker
    public boolean isUserUnchecked(int hit) {
        return BitFlags.hasBit9(hit);
    }

    @Override // com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker
    public boolean isUserWhiteList(int hit) {
        return BitFlags.hasBit8(hit);
    }

    @Override // com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker
    public boolean isUserUnwhite(int hit) {
        return BitFlags.hasBit10(hit);
    }
}
