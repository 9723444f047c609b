package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Base for one row of the weather list. Each subclass inflates its own layout or reuses a row
 * view, then binds its fields into it.
 */
public abstract class WeatherListItem {
    /**
     * Optional reference to a {@link ViewTag}; it is not set by this base
     * class.
     */
    public ViewTag tag = null;

    /**
     * Returns the view representing the list item. Implements view recycling by
     * using {@link #needsNewHolder(View, Class)}.
     *
     * @param inflater    LayoutInflater for inflating views
     * @param convertView If not null, this contains the view to be reused
     * @return The view representing this list item, either a recycled or a newly
     * inflated view
     */
    public abstract View getView(LayoutInflater inflater, View convertView);

    /**
     * Determines whether or not a new view holder needs to be created for the
     * given view, given a {@link Class} object representing the class
     * inheriting from {@link ViewHolder}.
     * <p/>
     * This method should be called at the beginning of
     * {@link #getView(LayoutInflater, View)} to check if an already
     * inflated view can be reused.
     *
     * @param view   A non-null View object
     * @param tClass Such as ExampleViewHolder.class, where ExampleViewHolder
     *               inherits from {@link ViewHolder}
     * @return True if the view has no tag, or if the class of the tag object
     * doesn't match the class stored in tClass
     */
    public boolean needsNewHolder(View view, Class<?> tClass) {
        // This is the view's tag, not this item's tag field.
        Object tag = view.getTag();
        // A view tagged by another card's holder needs a new layout. For example, an AqiViewHolder
        // tag checked against DailyViewHolder.class gives true. isInstance also accepts subclasses
        // of tClass.
        return (tag == null) || (tag != null && !tClass.isInstance(tag));
    }

    /**
     * The view holder is a design pattern that speeds up adapter views by
     * reducing the need for {@link View#findViewById(int)} calls. It consists
     * of a class with the same content as the layout file, and the first time a
     * specific view is inflated, an instance of this class is created and keeps
     * references of each view to be accessed later.
     */
    static class ViewHolder {
        public ViewHolder() {
        }
    }

    /**
     * Marker for the type of {@link #tag}.
     */
    public interface ViewTag {
    }

}
