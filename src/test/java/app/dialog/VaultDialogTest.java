package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VaultDialogTest {

    @Test
    public void showsButtonsThatAnswerAndATogglingCheckBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final VaultCheckDialog dialog = new VaultCheckDialog(activity, true);
        final List<String> clicks = new ArrayList<>();
        dialog.setTitle("Portal");
        dialog.setMessage("Sign in to this Wi-Fi first");
        dialog.setOkButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("ok");
                dialog.dismiss();
            }
        }, 1);
        assertEquals(View.VISIBLE, dialog.buttonLayout.getVisibility());
        assertEquals(View.GONE, dialog.buttonDivider.getVisibility());
        dialog.setCancelButton("Cancel", null, 0);
        assertEquals(View.VISIBLE, dialog.buttonDivider.getVisibility());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.dialog.isShowing());
        assertEquals(View.GONE, dialog.titleSpace.getVisibility());

        dialog.checkBoxLayout.performClick();
        assertEquals(View.VISIBLE, dialog.checkBoxMarkedIcon.getVisibility());
        assertEquals(View.GONE, dialog.checkBoxIcon.getVisibility());

        dialog.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ok]", clicks.toString());
        assertFalse(dialog.dialog.isShowing());
    }
}
