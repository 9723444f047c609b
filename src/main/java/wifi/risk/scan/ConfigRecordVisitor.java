/*
 * Sorts stored link records from the database into SSL-risk and unsecured lists during a config
 * scan. It reads one record per cursor row, using the shared map of system configs. Each matched
 * key is removed from that map, and the scanner later walks the map to add configs that have no
 * record. The current network is skipped. The cursor is closed whether or not reading fails.
 */
package wifi.risk.scan;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.HashMap;

import app.activity.CursorUtil;
import app.screen.Logger;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.CursorCallback;
import app.wifi.connect.model.WifiStatusSource;
import app.wifi.util.link.WifiRecordStore;

public class ConfigRecordVisitor implements CursorCallback {
    public final ArrayList otherConfigs;
    public final String currentKey;
    public final ArrayList sslConfigs;
    public final HashMap configMap;
    public final WifiRecordStore reporter;
    public final WifiConfigScanner scanner;

    public ConfigRecordVisitor(WifiConfigScanner scanner, WifiRecordStore reporter, HashMap configMap, String currentKey, ArrayList sslConfigs, ArrayList otherConfigs) {
        this.scanner = scanner;
        this.reporter = reporter;
        this.configMap = configMap;
        this.currentKey = currentKey;
        this.sslConfigs = sslConfigs;
        this.otherConfigs = otherConfigs;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        try {
            Logger.log("WifiConfigScanner", "Config recorded in db:" + cursor.getCount());
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // A null record means the row is skipped.
                    WifiStatusSource config = reporter.readLinkInfo(cursor, this.configMap);
                    if (config != null) {
                        // The current network, keyed by the config the scanner found with status
                        // CURRENT, goes into neither list and its key stays in the map.
                        if (this.currentKey.equals(config.getConfigKey())) {
                            Logger.log("WifiConfigScanner", "Skip current wifi config:" + this.currentKey);
                        } else {
                            Logger.log("WifiConfigScanner", "match config and record in db:" + config);
                            String key = config.getConfigKey();
                            // Removing the key marks this config as covered by a record; the
                            // scanner's later pass adds only keys still in the map.
                            this.configMap.remove(key);
                            int linkState = config.getLinkState();
                            // Here linkState is compared with NetworkStatus ordinals. Records with
                            // the disconnected or secondary-login status go into neither list.
                            if (this.scanner.disconnectedRisk == linkState || this.scanner.secondaryLoginRisk == linkState) {
                                continue;
                            }
                            // SSL-error records are listed whether or not the network is secured;
                            // any other state is listed only for unsecured configs, and secured
                            // ones are dropped.
                            if (this.scanner.sslRisk == linkState) {
                                // The scanner passes its riskConfigs list here, which becomes the
                                // groups' SSL list.
                                this.sslConfigs.add(config);
                            } else if (!WifiUtils.isSecured(config.getConfig())) {
                                // The scanner passes its publicConfigs list here, which becomes
                                // the groups' no-password list.
                                this.otherConfigs.add(config);
                            }
                        }
                    }
                }
            }
        } catch (SQLiteException e) {
            // A database error ends the walk, but rows already read stay in the lists.
            Logger.log("WifiConfigScanner", "Fail to read db when scanning " + e);
        } finally {
            // Closing in finally releases the cursor even after an exception.
            CursorUtil.close(cursor);
        }

    }
}
