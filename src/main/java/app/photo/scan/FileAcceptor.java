/*
 * Single-method test that accepts or rejects a file, with an extra boolean option.
 */
package app.photo.scan;

import java.io.File;

public interface FileAcceptor {
    boolean accept(File file, boolean checkOpen);
}
