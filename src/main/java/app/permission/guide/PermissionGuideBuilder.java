/*
 * Turns permission names into a GuideRequest whose title and tip lines come from string resources.
 * The constructor fills a static map from permission name to display label. buildGuide then reads
 * that map through buildTitle, which joins the labels into one formatted title, and through
 * getPermissionLabels, which returns one label per name. Both reject a null or empty list, and any
 * name missing from the map, with IllegalArgumentException, so only mapped permissions can be
 * turned into a request.
 */
package app.permission.guide;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alterel.wifi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PermissionGuideBuilder {

    public Context context;

    /**
     * Static, so all instances share it; each constructor call re-puts every entry using its own
     * context's resources, and the latest construction wins.
     */
    public static final Map<String, String> permissionLabels = new HashMap<>();

    public PermissionGuideBuilder(Context context) {
        this.context = context;
        permissionLabels
            .put(Manifest.permission.CAMERA, context.getResources().getString(R.string.permission_camera));
        permissionLabels
            .put(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getResources().getString(R.string.permission_storage));
        permissionLabels
            .put(Manifest.permission.ACCESS_FINE_LOCATION, context.getResources().getString(R.string.permission_location));
        permissionLabels
            .put(Manifest.permission.RECORD_AUDIO, context.getResources().getString(R.string.permission_record_audio));
        permissionLabels
            .put(Manifest.permission.READ_PHONE_STATE, context.getResources().getString(R.string.permission_phone_state));
        permissionLabels.put(android.Manifest.permission.SYSTEM_ALERT_WINDOW, context.getResources()
            .getString(R.string.permission_alert_window));
        // A key that is not a Manifest.permission constant, mapped the same way as the platform
        // ones.
        permissionLabels.put("com.ijinshan.borwser_fast.show_on_lockscreen", context.getResources()
            .getString(R.string.permission_show_on_lockscreen));
        permissionLabels.put(Manifest.permission.READ_CONTACTS, context.getResources()
            .getString(R.string.permission_phone_call_log));
        permissionLabels.put(Manifest.permission.SEND_SMS, context.getResources()
            .getString(R.string.permission_phone_send_message));
        // Coarse and fine location share one label, so a request naming both shows that label
        // twice.
        permissionLabels.put(Manifest.permission.ACCESS_COARSE_LOCATION, context.getResources()
            .getString(R.string.permission_location));
        permissionLabels.put(Manifest.permission.CALL_PHONE, context.getResources()
            .getString(R.string.permission_call));
    }

    @NonNull
    public GuideRequest buildGuide(final Context activity, String... permissionNames) {
        GuideRequest guideRequest = new GuideRequest(activity);
        guideRequest.setTitle(buildTitle(permissionNames));
        guideRequest.setTipsContent(getPermissionLabels(permissionNames));
        ArrayList<String> permissionNameList = new ArrayList<>();
        permissionNameList.addAll(Arrays.asList(permissionNames));
        guideRequest.setPermissionNames(permissionNameList);
        return guideRequest;
    }

    /**
     * Returns the labels in input order; a repeated name yields a repeated label.
     */
    public final ArrayList<String> getPermissionLabels(String[] permissionNames) {
        ArrayList<String> labelList = new ArrayList<>();
        if (permissionNames == null || permissionNames.length == 0) {
            throw new IllegalArgumentException("please put in permissionNames");
        }
        for (String name : permissionNames) {
            if (!permissionLabels.containsKey(name)) {
                throw new IllegalArgumentException("Please map the permission name and prompt");
            }
            labelList.add(permissionLabels.get(name));
        }
        return labelList;
    }

    public final String buildTitle(String... permissions) {
        // A null context returns the fixed fallback title before any checks, so even null or empty
        // input passes this method.
        if (context == null) {
            return "需要权限";
        }
        StringBuilder builder = new StringBuilder();
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("please put in permissionNames");
        }
        int arrayLength = permissions.length;
        int index = 0;
        for (String name : permissions) {
            if (!permissionLabels.containsKey(name)) {
                throw new IllegalArgumentException("Please map the permission name and prompt");
            }
            builder.append(permissionLabels.get(name));
            // index counts the names handled so a comma falls only between labels: with three
            // names, commas follow the first and second.
            index++;
            if (index != arrayLength) {
                builder.append(",");
            }
        }

        // The joined labels fill the title format resource; for camera then storage, the argument
        // is the camera label, a comma, then the storage label.
        return String
            .format(context.getResources().getString(R.string.permission_guide_title_formatting),
                builder.toString());
    }



}
