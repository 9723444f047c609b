/*
 * Consumes one object that exposes a Context through ContextHolder.
 */
package app.permission.guide;

public interface ResultConsumer<T extends ContextHolder> {
    void accept(T t);
}
