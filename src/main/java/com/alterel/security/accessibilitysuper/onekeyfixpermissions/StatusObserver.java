package com.alterel.security.accessibilitysuper.onekeyfixpermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-key screen's current state; each change is handed to the registered listeners.
 */
public class StatusObserver {
    private final List<OneKeyProcessListener> mListeners = new ArrayList<>();
    private OneKeyProcessListener.RepairState mCurrentStatus;

    public void registObserver(OneKeyProcessListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegistObserver(OneKeyProcessListener listener) {
        mListeners.remove(listener);
    }

    public OneKeyProcessListener.RepairState getCurrentStatus() {
        return mCurrentStatus;
    }

    public void changeStatus(OneKeyProcessListener.RepairState status) {
        mCurrentStatus = status;
        for (OneKeyProcessListener listener : new ArrayList<>(mListeners)) {
            listener.onStatusChanged(status);
        }
    }
}
