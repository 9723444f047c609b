package com.alterel.security.accessibilitysuper.modle;

import android.os.Parcel;
import android.os.Parcelable;

import permission.setting.InternalSettingCreator;

/**
 * What the accessibility side needs to start a fix: the scene of the request.
 */
public class AccessibilityInternalSetting implements Parcelable {
    public static final Parcelable.Creator<AccessibilityInternalSetting> CREATOR = new InternalSettingCreator();

    private int mScene;

    public int getScene() {
        return mScene;
    }

    public void setScene(int scene) {
        mScene = scene;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mScene);
    }
}
