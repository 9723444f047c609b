/*
 * Identifies an image file's type from a list of candidates, first by file name and then by the
 * file's first 12 bytes written as hex. The first candidate that matches, in array order, wins.
 * Null means nothing matched or the header could not be read.
 */
package app.photo.scan;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageFormatUtils {

    public static final ThreadLocal<BitmapFactory.Options> BOUNDS_OPTIONS = new BitmapOptionsLocal();
    public static final String[] IMAGE_SUFFIXES = new String[]{
            ".jpg",
            ".png",
            ".jpeg",
            ".bmp",
            ".webp",
            ".wbmp"
    };

    public static ImageType detectFormat(String path, ImageType[] imageTypes) {
        File file = new File(path);
        ImageType matchedType = null;
        matchedType = matchByExtension(file, imageTypes);
        if (matchedType != null) {
            return matchedType;
        }
        try {
            String headerHex = readHeaderHex(path);
            if (headerHex != null && headerHex.length() > 0) {
                headerHex = headerHex.toUpperCase();
                for (ImageType imageType : imageTypes) {
                    // Both sides are uppercased, so hex letter case does not matter. A type that
                    // requires a suffix must also match it at the end of the 24-character header
                    // hex.
                    if (headerHex.startsWith(imageType.header().toUpperCase())) {
                        if (imageType.requiresSuffix()) {
                            if (headerHex.endsWith(imageType.suffix().toUpperCase())) {
                                matchedType = imageType;
                                return matchedType;
                            }
                        } else {
                            matchedType = imageType;
                            return matchedType;
                        }
                    }
                }
            }
        } catch (IOException ex) {

        }
        return null;
    }

    public static String readHeaderHex(String path) throws IOException {
        byte[] header = new byte[12];
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(path);
            // One read may fill fewer than 12 bytes, for example on a short file. Unfilled
            // positions stay zero, so the hex is always 24 characters.
            stream.read(header, 0, 12);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return bytesToHex(header);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte to 0 through 255, and single digits get a
            // leading zero, so 10 becomes 0a.
            int value = bytes[i] & 0xFF;
            String hex = Integer.toHexString(value);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    public static ImageType matchByExtension(File file, ImageType[] types) {
        if (file == null || !file.isFile())
            return null;
        String name = file.getName().toUpperCase();
        for (ImageType type : types) {
            // Compares the upper-cased file name against a dot plus the type's name(). Directories
            // and missing files return null before this point.
            if (name.endsWith("." + type.name())) {
                return type;
            }
        }
        return null;
    }
}
