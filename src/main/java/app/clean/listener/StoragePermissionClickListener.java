/*
 * Positive action of the storage permission dialog, which closes the dialog first. With
 * showSettings it opens the app's system details page and finishes the activity. Otherwise it asks
 * for WRITE_EXTERNAL_STORAGE again through the fragment.
 */
package app.clean.listener;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.special.clean.fragment.CleanScaningFragment;

public class StoragePermissionClickListener implements View.OnClickListener {
    private final CleanScaningFragment fragment;
    private final boolean showSettings;

    public StoragePermissionClickListener(CleanScaningFragment fragment, boolean showSettings) {
        this.fragment = fragment;
        this.showSettings = showSettings;
    }

    @Override
    public void onClick(View v) {
        CleanScaningFragment.getPermissionDialog(fragment).dismiss();
        if (showSettings) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package-scheme URI built from the app's own package name makes
            // ACTION_APPLICATION_DETAILS_SETTINGS open this app's page.
            Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
            intent.setData(uri);
            fragment.getActivity().startActivity(intent);
            // finish runs right after startActivity, so coming back from settings does not return
            // to this screen.
            fragment.getActivity().finish();
        } else {
            String[] sdPermission = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // Requesting through the fragment routes the answer to the fragment's
            // onRequestPermissionsResult with request code 201, which its handler must match.
            fragment.requestPermissions(sdPermission, 201);
        }
    }
}
