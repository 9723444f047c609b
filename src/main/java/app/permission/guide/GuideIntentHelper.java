/*
 * Builds and launches the permission guide for a GuideRequest. buildIntent makes an intent for the
 * app-details settings screen of the request context's own package. launchGuide either hands the
 * request to its callback or starts SystemSettingGuideActivity with the title, tips and permission
 * names. isIntentResolvable lets a caller check that an intent has a matching activity before
 * starting it.
 */
package app.permission.guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.special.wifi.common.controls.dynamicpermissions.permission.SystemSettingGuideActivity;

public class GuideIntentHelper implements PermissionMarker<GuideRequest> {
    
    @Override
    public Intent getIntent(GuideRequest data) {
        return buildIntent(data);
    }

    public Intent buildIntent(GuideRequest data) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI has the form package:<name>, which identifies this app to the app-details
        // settings action.
        intent.setData(Uri.fromParts("package", data.getContext().getPackageName(), null));
        return intent;
    }

    public void launchGuide(GuideRequest data) {
        if(data==null){
            return;
        }
        // When a callback is set it takes over: no guide activity is started.
        if(data.getCallback()!=null){
            data.getCallback().onResult(data);
        }else {

            Bundle bundle = new Bundle();
            bundle.putString("key_tips_title", data.getTitle());
            bundle.putStringArrayList("key_tips_content", data.getTipsContent());
            bundle.putStringArrayList("key_permission_names", data.getPermissionNames());
            SystemSettingGuideActivity.start(data.getContext(), bundle);
        }
    }

    public boolean isIntentResolvable(@NonNull Context ctx, @NonNull Intent intent) {
        PackageManager pm = ctx.getPackageManager();
        // True only when at least one activity matches with MATCH_DEFAULT_ONLY; a null
        // PackageManager counts as unresolvable.
        return pm != null && pm.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


}
