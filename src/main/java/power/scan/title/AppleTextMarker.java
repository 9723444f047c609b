package power.scan.title;

/**
 * Marker interface.
 */
public interface AppleTextMarker {
}
