/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.lanmevo.residual;

public class PlaceholderTwo {
}
