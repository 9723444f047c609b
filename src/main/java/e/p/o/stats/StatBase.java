package e.p.o.stats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of a stats table: the fields a report class sets, sent by report() as "key=value&..."
 * through StatsReporter to the table named in the constructor.
 */
public class StatBase {

    private final String tableName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public StatBase(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    /** Drops every field set so far; report classes override it to write their starting values. */
    public void reset() {
        values.clear();
    }

    /** Starts a row from the report class's starting values. */
    public void begin() {
        reset();
    }

    public StatBase set(String key, Object value) {
        values.put(key, value == null ? "" : value);
        return this;
    }

    public StatBase put(String key, Object value) {
        return set(key, value);
    }

    public StatBase putInt(String key, int value) {
        return set(key, value);
    }

    public StatBase setString(String key, String value) {
        return set(key, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public void report() {
        send();
    }

    /** Sends the row; report classes that override report() send through this. */
    public void send() {
        StatsReporter.report(tableName, toString(), false);
    }
}
