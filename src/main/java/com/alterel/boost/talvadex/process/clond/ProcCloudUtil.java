package com.alterel.boost.talvadex.process.clond;

import android.text.TextUtils;

import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.ProcessModel;

import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/** Which models go to the cloud, and the scene bits of the status code. */
public class ProcCloudUtil {
    /** Collection type bits: hidden models, installed apps, system apps. */
    public static final int COLLECT_HIDE = 1;
    public static final int COLLECT_USER = 2;
    public static final int COLLECT_SYSTEM = 4;

    /** Scenes a host may report, each one status-code bit from 2048 up. */
    public static final List<String> SCENES = Arrays.asList("screen_off", "charging", "wifi", "mobile");

    public static long crc(String pkgName) {
        CRC32 crc = new CRC32();
        crc.update(pkgName.getBytes());
        return crc.getValue();
    }

    /**
     * A model goes to the cloud when the collection type takes its kind (hidden ones only with
     * COLLECT_HIDE) and, when a CRC list is given, its package's CRC is on it.
     */
    public static boolean isCloudQuery(ProcessModel model, int collectionType, List<Long> crcs) {
        if (model == null || TextUtils.isEmpty(model.getPkgName())) {
            return false;
        }
        if (model.mIsHide && (collectionType & COLLECT_HIDE) == 0) {
            return false;
        }
        int kind = model.type == 4 ? COLLECT_SYSTEM : COLLECT_USER;
        if ((collectionType & kind) == 0) {
            return false;
        }
        return crcs == null || crcs.isEmpty() || crcs.contains(crc(model.getPkgName()));
    }

    public static long getCurrentScenes(IProcessHelper helper, boolean musicActive) {
        long bits = 0;
        List<String> scenes = helper == null ? null : helper.getCurrentScenes();
        if (scenes != null) {
            for (String scene : scenes) {
                int index = SCENES.indexOf(scene);
                if (index >= 0) {
                    bits |= 2048L << index;
                }
            }
        }
        return bits;
    }
}
