package app.ads.sdk.api;

/** Why a feed ad network's SDK gave no ads (10 timed out, 11/12 not set up, or the network's own code). */
public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() { return code; }

    public String getMessage() { return "ad error " + code; }

    @Override
    public String toString() { return getMessage(); }
}
