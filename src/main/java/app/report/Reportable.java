/*
 * Empty marker interface that adds no methods; PageReporter implements it.
 */
package app.report;

public interface Reportable {
}
