/*
 * Declares no methods, so implementing it adds no behavior.
 */
package app.ad.listener;

public interface AdCallback {
}
