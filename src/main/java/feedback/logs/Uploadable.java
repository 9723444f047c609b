/*
 * Declares an empty interface with no methods, implemented by MultipartUploader.
 */
package feedback.logs;

public interface Uploadable {
}
