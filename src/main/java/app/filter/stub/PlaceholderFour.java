/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.filter.stub;

public class PlaceholderFour {
}
