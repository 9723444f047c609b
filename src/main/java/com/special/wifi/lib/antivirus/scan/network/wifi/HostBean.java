package com.special.wifi.lib.antivirus.scan.network.wifi;

import android.os.Parcel;
import android.os.Parcelable;

import wifi.scan.network.host.HostBeanCreator;

/**
 * A host of the local network, as SpeedSampleTask finds it in the ARP table. type is 0 for the
 * gateway and 1 for any other host.
 */
public class HostBean implements Parcelable {
    public static final Parcelable.Creator<HostBean> CREATOR = new HostBeanCreator();

    public int type = 1;
    public String ipAddress;
    public String hardwareAddress;

    public HostBean() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public HostBean(Parcel in) {
        type = in.readInt();
        ipAddress = in.readString();
        hardwareAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(ipAddress);
        dest.writeString(hardwareAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
