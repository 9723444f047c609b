package app.receiver;

import android.content.Intent;

/**
 * Receives each intent that a ForwardingReceiver gets.
 */
public interface IntentListener {
    void onIntent(Intent intent);
}
