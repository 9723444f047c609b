/*
 * Chooses a fix-type code from the device's ROM checks and opens the MIUI guide screen with it,
 * passing false as the third argument.
 */
package app.accessibility.guide.rom;

import android.content.Context;

import com.alterel.security.accessibilitysuper.ui.MIUIGuideActivity;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

public final class MiuiGuideStarter implements Runnable {
    public final Context context;

    public MiuiGuideStarter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        int fixType;
        // EMUI checks run first, so EMUI2 gives 6 and EMUI3 gives 7; MIUI devices get 1 only when
        // isSingleMiuiV6or7 holds, and every other device gets 0.
        if (PhoneModelUtils.isEMUI2() || PhoneModelUtils.isEMUI3()) {
            if (PhoneModelUtils.isEMUI2())
                fixType = 6;
            else
                fixType = 7;
        } else if (PhoneModelUtils.isMiui() || PhoneModelUtils.isMiuiV5()) {
            if (PhoneModelUtils.isSingleMiuiV6or7()) {
                fixType = 1;
            } else {
                fixType = 0;
            }
        } else {
            fixType = 0;
        }

        MIUIGuideActivity.toStart(context, fixType, false);
    }
}
