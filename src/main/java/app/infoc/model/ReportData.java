package app.infoc.model;

import android.content.ContentValues;

/**
 * infoc report data listener
 */
public class ReportData {
    /**
     * Get the table name of the reported data
     *
     * @return tableName
     */
    public String getTableName() {
        // These base getters throw NullPointerException, so a listener given to InfocSdk.init must
        // override each of them.
        throw null;
    }

    /**
     * Get the KV key-value pair of reported data
     *
     * @return values
     */
    public ContentValues getValues() {
        throw null;
    }

    /**
     * Get the type of reported data
     *
     * @return report type
     */
    public int getReportType() {
        throw null;
    }
}
