package app.util.metrics;

/**
 * Plain result holder built by SizeFormatter.splitSize; all fields are public and mutable.
 */
public class SizeInfo {

    //Integer part of the unit converted size
    public long bytes; 
    //Unit converted size. String type.
    public String value;
    //Unit(KB,MB,GB)
    public String unit;

    public SizeInfo(long bytes, String value, String unit) {
        this.bytes = bytes;
        this.value = value;
        this.unit = unit;
    }
}
