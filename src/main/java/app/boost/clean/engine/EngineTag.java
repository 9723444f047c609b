/*
 * Declares an empty class with no fields or methods.
 */
package app.boost.clean.engine;

public class EngineTag {
}
