package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.special.widgets.dialog.controller.AlertDialogController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {

    @Test
    public void showsTextAndAnswersEachButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener record = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        };
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitle("Feedback")
                .setMessage("Thanks for your feedback")
                .setPositiveButton("OK", record)
                .setNegativeButton("Cancel", record)
                .show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Feedback", dialog.getTitleView().getText().toString());
        AlertDialogController c = CustomAlertDialog.getController(dialog);
        assertEquals("Thanks for your feedback", AlertDialogController.getMessageView(c).getText().toString());
        assertEquals(View.GONE, AlertDialogController.getButton3(c).getVisibility());

        AlertDialogController.getButton2(c).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + DialogInterface.BUTTON_NEGATIVE + "]", clicks.toString());
        assertFalse(dialog.isShowing());

        dialog.show();
        AlertDialogController.getButton1(c).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonWithoutListenerStillDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setMessage("m").setPositiveButton("OK", null).show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView ok = AlertDialogController.getButton1(CustomAlertDialog.getController(dialog));
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishingActivityGetsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        assertEquals(null, new CustomAlertDialog.Builder(activity).setMessage("m").show());
    }
}
