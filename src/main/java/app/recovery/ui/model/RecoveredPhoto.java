package app.recovery.ui.model;

import java.io.File;

/**
 * A photo found in the recovery folder: the file, and whether it is picked (the grid shows a
 * play mark for picked items).
 */
public class RecoveredPhoto {

    public File file;

    public boolean selected;
}
