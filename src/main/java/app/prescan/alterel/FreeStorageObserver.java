package app.prescan.alterel;

import hidden.content.pm.observer.PackageDataObserver;

/**
 * Passed to freeStorageAndNotify; the completion result is ignored.
 */
public class FreeStorageObserver extends PackageDataObserver {
    public final AlteRelUtils alteRelUtils;

    public FreeStorageObserver(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onRemoveCompleted(String str, boolean z) {
    }
}
