/*
 * Empty marker interface; types that implement it gain no methods.
 */
package app.scanapi;

public interface ScanMarker {
}
