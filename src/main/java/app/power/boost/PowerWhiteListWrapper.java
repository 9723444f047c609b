/*
 * Supplies a white list that never exempts anything: every package gets ignore level 0, and the
 * load and async-database calls do nothing.
 */
package app.power.boost;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.special.power.PowerSavingActivity;

public class PowerWhiteListWrapper implements IWhiteListsWrapper {

    public final PowerSavingActivity activity;

    public PowerWhiteListWrapper(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getTaskWhiteListIgnoreLevel(String pkgName) {
        return 0;
    }

    @Override
    public void loadAllTaskWhiteList() {
    }

    @Override
    public void setAsyncTaskWhiteListDb(boolean ctn) {
    }
}
