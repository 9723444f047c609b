/*
 * Decides which processes may be boosted. The constructor reads two config lists once: numeric IDs
 * to exclude, and type codes that widen selection. A later config change therefore reaches only a
 * newly built filter. isBoostable first rejects null entries, nameless entries and this app's own
 * package. It then selects by priority or by type code, and finally drops any selected package
 * whose name checksum is in the exclusion list.
 */
package e.p.y.boost;

import android.text.TextUtils;

import com.special.base.application.BaseApplication;

import crc.Crc32Utils;

import e.p.y.process.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public class ProcessFilter {
    public final List<Long> excludedIds = new ArrayList<>();
    public final List<Integer> filterTypes = new ArrayList<>();

    /**
     * Non-numeric IDs are logged and skipped, and so are 0 and duplicates. Type codes map
     * case-insensitively from "s", "sc", "su" and "snu" to 1, 2, 3 and 4; unknown codes are
     * ignored and repeats are kept.
     */
    public ProcessFilter() {
        final String[] notShowList = ConfigReader.getNotShowList();
        if (notShowList != null && notShowList.length > 0) {
            for (final String s : notShowList) {
                try {
                    final long id = Long.parseLong(s);
                    if (0L == id) {
                        continue;
                    }
                    if (!this.excludedIds.contains(id)) {
                        this.excludedIds.add(id);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        final String[] appendTypes = ConfigReader.getAppendTypes();
        if (appendTypes != null && appendTypes.length > 0) {
            for (final String appendType : appendTypes) {
                if (!TextUtils.isEmpty(appendType)) {
                    if ("s".equalsIgnoreCase(appendType)) {
                        this.filterTypes.add(1);
                    } else if ("sc".equalsIgnoreCase(appendType)) {
                        this.filterTypes.add(2);
                    } else if ("su".equalsIgnoreCase(appendType)) {
                        this.filterTypes.add(3);
                    } else if ("snu".equalsIgnoreCase(appendType)) {
                        this.filterTypes.add(4);
                    }
                }
            }
        }
    }

    public boolean isBoostable(final ProcessInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPackageName())) {
            return false;
        }
        if (info.getPackageName().equals(BaseApplication.getContext().getPackageName())) {
            return false;
        }
        boolean isBoost = false;
        // Priority 2 qualifies whatever the type codes are. Otherwise, type 1 accepts every
        // process and type 2 accepts services. Anything else falls to the uid bit 0x80 test, so a
        // non-service still reaches that test when type 2 is set.
        if (2 == info.getPriority()) {
            isBoost = true;
        } else if (this.filterTypes != null && this.filterTypes.size() > 0) {
            if (this.filterTypes.contains(1)) {
                isBoost = true;
            } else if (this.filterTypes.contains(2) && info.isService()) {
                isBoost = true;
            } else {
                // Example: with types {3}, a uid with bit 0x80 set is selected; a uid without it
                // depends on type 4 and is rejected.
                final boolean isSystemApp = (info.getUid() & 0x80) == 0x80;
                if (isSystemApp) {
                    if (this.filterTypes.contains(3)) {
                        isBoost = true;
                    }
                } else {
                    isBoost = this.filterTypes.contains(4);
                }
            }
        }
        // Exclusion applies only after a process is selected. Each ID is compared with
        // Crc32Utils.crcOfString of the package name, so the config must list checksum values, not
        // package names.
        if (isBoost && this.excludedIds != null && this.excludedIds.size() > 0) {
            final long crcPackageName = Crc32Utils.crcOfString(info.getPackageName());
            if (this.excludedIds.contains(crcPackageName)) {
                return false;
            }
        }
        return isBoost;
    }
}
