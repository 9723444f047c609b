/*
 * Declares an empty public class with no fields or methods.
 */
package app.photo.geometry;

public class LoadStageMaps {
}
