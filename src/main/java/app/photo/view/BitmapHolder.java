package app.photo.view;

/**
 * Marks a drawable that holds a bitmap.
 */
public interface BitmapHolder {

}
