/*
 * Empty marker type, used only as the parameter type of one PowerSaveSettings constructor.
 */
package e.p.y.boost;

public class ConstructorToken {
}
