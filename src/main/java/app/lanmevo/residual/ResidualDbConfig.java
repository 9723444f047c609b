/*
 * Supplies BaseDbConfig with the locations of a residual database. The helper comes from
 * KPkgQueryDbOpenHelper, and the local path from the Context's database directory. The db file
 * path and the desc path are built from the cloud config's data dir. The constructor initializes
 * KPkgQueryDbOpenHelper, so construction must come before any getDbHelper call.
 */
package app.lanmevo.residual;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.core.base.BaseDbConfig;
import com.alterel.lanmevo.core.base.DbHelper;
import com.alterel.lanmevo.core.residual.KPkgQueryDbOpenHelper;

import java.io.File;

public class ResidualDbConfig extends BaseDbConfig {

    public Context mContext;
    public Question mCloudConfig;
    public String mDbName;

    public ResidualDbConfig(Context context, final Question cloudConfig,
            String dbName) {
        mDbName = dbName;
        mContext = context;
        mCloudConfig = cloudConfig;
        // Init happens here so that getDbHelper never reaches an uninitialized helper.
        KPkgQueryDbOpenHelper.init(context);
    }

    @Override
    public DbHelper getDbHelper(String dbName) {
        return KPkgQueryDbOpenHelper.getHelper(dbName);
    }

    @Override
    public String getDbFilePath() {
        // The database file path and the desc path are the same string.
        return getDescFilePath();
    }

    @Override
    public String getDescFilePath() {
        return buildDescPath(mCloudConfig);
    }

    // <dataDir>/cm_lanmevo/desc/<dbName>; an empty data dir is returned as it is
    public final String buildDescPath(final Question cloudConfig) {
        // A null cloud config leaves this null, so both path getters return null.
        String descPath = null;
        if (cloudConfig != null) {
            String dataDir = cloudConfig.getDataDir();
            descPath = dataDir;
            if (!TextUtils.isEmpty(dataDir)) {
                String sdk = dataDir + File.separator;
                String cmcode = sdk + "cm_lanmevo";
                cmcode += File.separator;
                cmcode += "desc";
                cmcode += File.separator;
                // For example, data dir "/data/x" and name "a.db" give
                // "/data/x/cm_lanmevo/desc/a.db" where the separator is "/".
                descPath = cmcode + mDbName;
            }
        }
        return descPath;
    }

	@Override
	public String getDbName() {
		return mDbName;
	}

    @Override
    public String getLocalDbPath() {
        // getDatabasePath resolves the name under the app's private database directory.
        File file = mContext.getDatabasePath(mDbName);
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

}
