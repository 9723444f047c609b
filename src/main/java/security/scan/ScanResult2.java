/*
 * Lists the possible outcomes of a scan, including a cancelled and an unknown result.
 */
package security.scan;

public enum ScanResult2 {
    Safe,
    BreakingNews,
    Unknow,
    Cancel,
    Privacy,
    Risk,
    Danger
}
