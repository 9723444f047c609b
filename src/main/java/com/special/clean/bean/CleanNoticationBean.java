package com.special.clean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.clean.cache.CleanNotificationBeanCreator;

/**
 * One scan notification (AlteRelUtils to the screen that its fragment name names): the item
 * found or being scanned, the total found so far, and whether a scanner finished.
 */
public class CleanNoticationBean implements Parcelable {

    public static final Parcelable.Creator<CleanNoticationBean> CREATOR = new CleanNotificationBeanCreator();

    public String fragmentName;
    public String name;
    public String scanItem;
    public long totalSize;
    public boolean finished;

    public CleanNoticationBean(Builder builder) {
        fragmentName = builder.fragmentName;
        name = builder.name;
        scanItem = builder.scanItem;
        totalSize = builder.totalSize;
        finished = builder.finished;
    }

    public CleanNoticationBean(Parcel in) {
        fragmentName = in.readString();
        name = in.readString();
        scanItem = in.readString();
        totalSize = in.readLong();
        finished = in.readInt() != 0;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public String getScanItem() {
        return scanItem;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragmentName);
        dest.writeString(name);
        dest.writeString(scanItem);
        dest.writeLong(totalSize);
        dest.writeInt(finished ? 1 : 0);
    }

    public static class Builder {
        String fragmentName;
        String name;
        String scanItem;
        long totalSize;
        boolean finished;

        public Builder setFragmentName(String fragmentName) {
            this.fragmentName = fragmentName;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setScanItem(String scanItem) {
            this.scanItem = scanItem;
            return this;
        }

        public Builder setTotalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder setFinished(boolean finished) {
            this.finished = finished;
            return this;
        }

        public CleanNoticationBean build() {
            return new CleanNoticationBean(this);
        }
    }
}
