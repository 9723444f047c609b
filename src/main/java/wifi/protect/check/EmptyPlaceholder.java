package wifi.protect.check;

/**
 * Object with no content.
 */
public class EmptyPlaceholder {
}
