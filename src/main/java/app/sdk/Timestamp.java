/*
 * CountedLabel whose count holds wall-clock milliseconds; setTimestampNow overwrites it and
 * returns this.
 */
package app.sdk;

/**
 * 时间戳
 */
public class Timestamp extends CountedLabel {

    public Timestamp(String label) {
        super(label);
    }

    public Timestamp setTimestampNow() {
        // The cast holds because setCount returns the receiver itself.
        return (Timestamp) this.setCount(System.currentTimeMillis());
    }

}
