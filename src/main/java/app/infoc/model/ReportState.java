package app.infoc.model;

import java.io.Serializable;

/**
 * Report status
 */
public enum ReportState implements Serializable {
    /**
     * open
     */
    OPEN,
    /**
     * closed
     */
    CLOSED,
    /**
     * Save only, without reporting
     */
    SAVE_ONLY
}
