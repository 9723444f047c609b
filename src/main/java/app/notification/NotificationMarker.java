/*
 * Declares an empty public class that has no fields or methods.
 */
package app.notification;

public class NotificationMarker {
}
