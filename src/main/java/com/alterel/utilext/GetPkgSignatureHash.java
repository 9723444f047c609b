package com.alterel.utilext;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * The MD5 of an installed package's signing certificate, as the cloud rules name packages by it.
 */
public class GetPkgSignatureHash {

    private final Context context;

    public GetPkgSignatureHash(Context context) {
        this.context = context;
    }

    public String calcCertMd5(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return Md5Util.toHex(Md5Util.md5(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }
}
