/*
 * Contract with two checks on a file: whether it is accepted, and which image type it holds.
 */
package app.photo.matcher;

import app.photo.scan.ImageType;

import java.io.File;

/**
 * 通用图片检测抽象
 */
public interface ImageFileMatcher {

    public boolean accepts(File file);

    public ImageType detectType(File file);
}
