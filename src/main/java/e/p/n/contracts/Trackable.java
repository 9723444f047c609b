package e.p.n.contracts;

/**
 * interface
 */

public interface Trackable {
}
