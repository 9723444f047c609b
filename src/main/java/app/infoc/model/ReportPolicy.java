package app.infoc.model;

/**
 * Report policy
 */
public enum ReportPolicy {

    /**
     * Only WIFI
     */
    ONLY_WIFI,

    /**
     * All
     */
    All
}
