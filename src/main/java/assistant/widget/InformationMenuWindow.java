/*
 * A popup menu with two actions: opening a settings screen in another app, or just closing. The
 * constructor inflates the layout, wires both items to this click listener, then configures the
 * window; showAt places it relative to an anchor view, and either click ends by dismissing the
 * popup.
 */
package assistant.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.screen.Logger2;

import com.special.assistant.R;

public class InformationMenuWindow extends PopupWindow
        implements View.OnClickListener {

    public Context context;
    public View settingsView;
    public View backView;

    public InformationMenuWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Uses the anchor's absolute screen coordinates: an anchor at (400, 300) puts the popup's
     * top-left at (125, 375).
     */
    public void showAt(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Logger2.log("InformationMenuSettingsWindow", "location[0] = " + location[0] + " location[1] = " +
                location[1]);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - 275, location[1] + 75);
    }

    public final void setupWindow() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Color 0 is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new MenuDismissListener(this));
    }

    public final void initView() {
        // Inflated with a null parent, so the window's WRAP_CONTENT sizes decide the popup size.
        View root = LayoutInflater.from(context).inflate(R.layout.assistant_information_menu_pop, null);
        settingsView = root.findViewById(R.id.assistant_information_settings);
        backView = root.findViewById(R.id.assistant_information_back_one_page);
        settingsView.setOnClickListener(this);
        backView.setOnClickListener(this);
        this.setContentView(root);
        this.setupWindow();
    }

    public final void openSettings() {
        Intent intent = new Intent();
        // Targets another app's activity by explicit package and class; if it is absent,
        // startActivity throws and the failure is only logged.
        intent.setClassName("com.alterel.mguard_cn",
                "com.alterel.meplugin.setting.ui.SettingsActivity");
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log("InformationMenuSettingsWindow", "settings activity not found");
        }
    }

    @Override
    public void onClick(View anchor) {
        int id = anchor.getId();
        if (id == R.id.assistant_information_settings) {
            this.openSettings();
            this.dismissIfShowing();
        } else if (id == R.id.assistant_information_back_one_page) {
            Logger2.log("InformationMenuSettingsWindow", "click  assistant_information_back_one_page");
            this.dismissIfShowing();
        }
    }

    public final void dismissIfShowing() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
