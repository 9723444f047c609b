package e.p.n.contracts;

/**
 * contract
 */
public interface Reportable extends Trackable {
}
