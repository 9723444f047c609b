/*
 * Empty class with no members, state or behavior.
 */
package app.power.cloud.stub;

public class PlaceholderStub {
}
