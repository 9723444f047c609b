/*
 * Provides one static method, a, whose empty body discards its string argument.
 */
package e.e.c.e.g.a;

public class e_2 {

    public static void a(String msg) {
    }
}
