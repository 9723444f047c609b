/*
 * An empty class with no fields, methods or behavior of its own.
 */
package scan.battery;

public class EmptyBatteryStatsTag {}
