/*
 * Receives the result of the storage-free request made by AlteRelUtils.freeAllStorage.
 */
package app.prescan.alterel;

import android.content.pm.IPackageDataObserver;

public class FreeStorageObserver extends IPackageDataObserver.Stub {
    public final AlteRelUtils alteRelUtils;

    public FreeStorageObserver(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
    }
}
