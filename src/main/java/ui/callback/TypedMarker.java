package ui.callback;

/**
 * Marks a builder whose setters return its own concrete type.
 */
public interface TypedMarker {
}
