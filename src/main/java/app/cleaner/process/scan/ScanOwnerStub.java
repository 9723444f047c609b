/*
 * Empty class with no fields or methods of its own.
 */
package app.cleaner.process.scan;

public class ScanOwnerStub {
}
