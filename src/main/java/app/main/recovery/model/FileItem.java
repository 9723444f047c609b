/*
 * Pairs a File with a mutable selected flag.
 */
package app.main.recovery.model;

import java.io.File;

public class FileItem {
    public File file;
    public boolean selected;
}
