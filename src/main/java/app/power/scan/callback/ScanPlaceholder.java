/*
 * Empty class with no members, state or behavior.
 */
package app.power.scan.callback;

public class ScanPlaceholder {
}
