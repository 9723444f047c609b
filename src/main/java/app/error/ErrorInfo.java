package app.error;

import app.ads.sdk.model.AdError3;

/** The error an ad position reports when it has no ad (code 3). */
public class ErrorInfo extends AdError3 {
    public ErrorInfo(int code) {
        super(code);
    }
}
