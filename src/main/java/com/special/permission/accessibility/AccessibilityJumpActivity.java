package com.special.permission.accessibility;

import android.app.Activity;
import android.os.Bundle;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;

import power.accessibility.AccessibilityJumpCallback;

/**
 * Opens the permissions named in its intent through the accessibility client, as the permission
 * messenger does for a request (the same extras: permission_types, scene, need_auto, entrance,
 * texts, need_ui); AccessibilityJumpCallback hands the outcome back as this screen's result.
 * The texts name the app (product_name, which the guides show) unless the opener names it.
 */
public class AccessibilityJumpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] types = getIntent().getIntArrayExtra("permission_types");
        Bundle texts = getIntent().getBundleExtra("texts");
        texts = texts != null ? texts : new Bundle();
        if (!texts.containsKey("product_name")) {
            texts.putString("product_name", getApplicationInfo().loadLabel(getPackageManager()).toString());
        }
        new AccessibilityClient(this, types != null ? types : new int[0], getIntent().getIntExtra("scene", 0),
                getIntent().getIntExtra("need_auto", 0), getIntent().getStringExtra("entrance"),
                texts, new AccessibilityJumpCallback(this))
                .start(getIntent().getIntExtra("need_ui", 1));
    }
}
