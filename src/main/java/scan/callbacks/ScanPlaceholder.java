/*
 * Declares an empty class with no fields or methods.
 */
package scan.callbacks;

public class ScanPlaceholder {
}
