package app.ripple.core.progress;

/** Something that reports a value as it moves. */
public interface ProgressSource {
    interface Callback {
        void onProgress(int value);
    }

    void setListener(Callback callback);
}
