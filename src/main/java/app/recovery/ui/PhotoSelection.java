/*
 * Process-wide holder that carries the full and selected photo lists between screens through the
 * shared INSTANCE. Lists are stored by reference, and clear drops both.
 */
package app.recovery.ui;

import app.recovery.scan.PhotoFile;

import java.util.List;

public class PhotoSelection {

    public static PhotoSelection INSTANCE = new PhotoSelection();
    public List<PhotoFile> allPhotos;

    public List<PhotoFile> selectedPhotos;

    public static PhotoSelection getInstance() {
        return INSTANCE;
    }

    public void setSelectedPhotos(List<PhotoFile> photos) {
        selectedPhotos = photos;
    }

    public List<PhotoFile> getAllPhotos() {
        return allPhotos;
    }

    public void setAllPhotos(List<PhotoFile> allPhotos) {
        this.allPhotos = allPhotos;
    }

    public void clear(){
        allPhotos=null;
        selectedPhotos=null;
    }

}
