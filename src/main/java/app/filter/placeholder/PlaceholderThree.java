/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.filter.placeholder;

public class PlaceholderThree {
}
