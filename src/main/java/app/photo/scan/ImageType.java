package app.photo.scan;

/**
 * Image formats the photo scan takes, by name (the file suffix, upper case) or by the first bytes
 * of the file: header() is the hex of the leading signature; where requiresSuffix() is set, the
 * first 12 bytes must also end with suffix() (WebP: "RIFF", four size bytes, "WEBP").
 */
public enum ImageType {
    JPG("FFD8FF", ""),
    JPEG("FFD8FF", ""),
    PNG("89504E470D0A1A0A", ""),
    GIF("47494638", ""),
    BMP("424D", ""),
    WEBP("52494646", "57454250");

    private final String header;
    private final String suffix;

    ImageType(String header, String suffix) {
        this.header = header;
        this.suffix = suffix;
    }

    public String header() {
        return header;
    }

    public String suffix() {
        return suffix;
    }

    public boolean requiresSuffix() {
        return suffix.length() > 0;
    }

    public static ImageType[] supportedFormats() {
        return values();
    }
}
