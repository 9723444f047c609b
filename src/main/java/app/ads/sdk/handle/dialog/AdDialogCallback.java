package app.ads.sdk.handle.dialog;

/** The answer to an ad dialog: 1 OK, 2 cancel, 3 back. */
public interface AdDialogCallback {
    void onResult(int result);
}
