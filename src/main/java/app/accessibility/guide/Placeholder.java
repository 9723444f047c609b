/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.accessibility.guide;

public class Placeholder {}
