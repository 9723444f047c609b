/*
 * Declares an empty class with no fields, methods or superclass.
 */
package app.news.feed.item;

public class EmptyItem {
}
