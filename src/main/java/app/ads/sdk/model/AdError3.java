package app.ads.sdk.model;

/** Why an ad position could not hand out an ad. */
public class AdError3 {
    public final int code;

    public AdError3(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError3{code=" + code + "}";
    }
}
