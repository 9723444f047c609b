/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package e.d.o.a.j.grid;

public class EmptyHolder {
}
