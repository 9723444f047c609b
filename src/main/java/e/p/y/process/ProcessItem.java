/*
 * Empty marker interface that declares no methods; ProcessInfo implements it.
 */
package e.p.y.process;

public interface ProcessItem {
}
