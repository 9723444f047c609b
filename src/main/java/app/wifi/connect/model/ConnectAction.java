/*
 * Single-method contract for a step run with no arguments and no result.
 */
package app.wifi.connect.model;

public interface ConnectAction {

    void execute() ;

}
