/*
 * Declares no methods; builders implement it as a marker type.
 */
package app.guide.dialog;

public interface FluentBuilder<T> {
}
