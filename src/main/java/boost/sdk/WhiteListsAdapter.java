/*
 * Default white-list wrapper: the loading and async settings do nothing, and every package gets
 * ignore level 0, so the receiver scan sees bit 4 clear for every package.
 */
package boost.sdk;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;

public class WhiteListsAdapter implements IWhiteListsWrapper {

    public final BoostManager sdk;

    public WhiteListsAdapter(BoostManager boostManager) {
        sdk = boostManager;
    }

    @Override
    public void setAsyncTaskWhiteListDb(boolean async) {
    }

    @Override
    public void loadAllTaskWhiteList() {
    }

    @Override
    public int getTaskWhiteListIgnoreLevel(String pkg) {
        return 0;
    }
}
