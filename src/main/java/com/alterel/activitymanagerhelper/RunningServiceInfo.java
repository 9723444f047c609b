package com.alterel.activitymanagerhelper;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import process.parcel.RunningServiceInfoCreator;

/**
 * A copy of ActivityManager.RunningServiceInfo, as the process helper hands it over a parcel.
 */
public class RunningServiceInfo implements Parcelable {
    public static final Creator<RunningServiceInfo> CREATOR = new RunningServiceInfoCreator();

    public ComponentName service;
    public int pid;
    public int uid;
    public String process;
    public boolean foreground;
    public long activeSince;
    public boolean started;
    public int clientCount;
    public int crashCount;
    public long lastActivityTime;
    public long restarting;
    public int flags;
    public String clientPackage;
    public int clientLabel;

    public RunningServiceInfo() {
    }

    public RunningServiceInfo(Parcel in, RunningServiceInfoCreator creator) {
        service = ComponentName.readFromParcel(in);
        pid = in.readInt();
        uid = in.readInt();
        process = in.readString();
        foreground = in.readInt() != 0;
        activeSince = in.readLong();
        started = in.readInt() != 0;
        clientCount = in.readInt();
        crashCount = in.readInt();
        lastActivityTime = in.readLong();
        restarting = in.readLong();
        flags = in.readInt();
        clientPackage = in.readString();
        clientLabel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(service, dest);
        dest.writeInt(pid);
        dest.writeInt(uid);
        dest.writeString(process);
        dest.writeInt(foreground ? 1 : 0);
        dest.writeLong(activeSince);
        dest.writeInt(started ? 1 : 0);
        dest.writeInt(clientCount);
        dest.writeInt(crashCount);
        dest.writeLong(lastActivityTime);
        dest.writeLong(restarting);
        dest.writeInt(this.flags);
        dest.writeString(clientPackage);
        dest.writeInt(clientLabel);
    }
}
