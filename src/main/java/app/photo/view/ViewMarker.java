/*
 * An empty marker interface for views.
 */
package app.photo.view;

public interface ViewMarker {

}
