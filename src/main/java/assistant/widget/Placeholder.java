/*
 * Empty class with no members or behavior.
 */
package assistant.widget;

public class Placeholder {
}
