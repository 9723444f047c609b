/*
 * Holds per-app usage data (id, package name, last open time, total open time and open count) and
 * carries it through a Parcel or Java serialization. writeToParcel writes a marker int and then
 * the fields in a fixed order that readFromParcel reads back; on a marker mismatch readFromParcel
 * stops without reading further. CREATOR delegates parcel reconstruction to AppInfoCreator.
 */
package com.alterel.utilext;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.scan.AppInfoCreator;

import java.io.Serializable;

/**
 * 历史任务的信息
 */
public class AppInfo implements Parcelable , Serializable {


    /**
     * Instance field with a fixed initial value; it is written first to a parcel and compared
     * first when reading one back.
     */
    public int MAGIC_CODE=0x00004149;

    public long id;
    public String packageName;
    public long lastOpenTime;
    public long totalOpenTime;
    public int  totalOpenCount;
    public static final long serialVersionUID = 7429860549992076500L;


    public static final Creator<AppInfo> CREATOR = new AppInfoCreator();


    /**
     *   构造函数
     */
    public  AppInfo(){
        clearInfo();
    }

    /**
     * Copies the five data fields; the marker keeps its initial value rather than the source's.
     */
    public AppInfo(AppInfo appInfo){
        this.id=appInfo.id;
        this.packageName=appInfo.packageName;
        this.lastOpenTime=appInfo.lastOpenTime;
        this.totalOpenTime=appInfo.totalOpenTime;
        this.totalOpenCount=appInfo.totalOpenCount;
    }


    /**
     *   清除信息
     */
    public void clearInfo(){
        // The cleared state uses id -1, no package name and zero times and counts.
        this.id=-1;
        this.packageName=null;
        this.lastOpenTime=0;
        this.totalOpenCount=0;
        this.totalOpenTime=0;
    }



    /**
     *   取出进程打开时间
     */
    public long getLastOpenTime(){
        return this.lastOpenTime;
    }






    /**
     *   获得包名
     */
    public String getPackageName(){
        return this.packageName;
    }





    /**
     *   获得总的打开次数
     */
    public int getTotalOpenCount(){
        return this.totalOpenCount;
    }





    /**
     *   获得总的时间
     */
    public long getTotalOpenTime(){
        return  this.totalOpenTime;
    }






    /**
     *   读入
     */
    public void readFromParcel(Parcel parcel){
        // On a mismatch only the marker int has been read, and every field keeps its current
        // value.
        if(parcel.readInt()!=MAGIC_CODE){
            return;
        }
        this.id=parcel.readLong();
        this.packageName=parcel.readString();
        this.lastOpenTime=parcel.readLong();
        this.totalOpenTime=parcel.readLong();
        this.totalOpenCount=parcel.readInt();
    }






    /**
     *   设置时间
     */
    public void setLastOpenTime(long  lastOpenTime){
        this.lastOpenTime=lastOpenTime;
    }





    /**
     *   设置包名
     */
    public void setPackageName(String packageName){
        this.packageName=packageName;
    }





    /**
     *   打开次数
     */
    public void setTotalOpenCount(int count){
        this.totalOpenCount=count;
    }



    /**
     *   设置打开时间
     */
    public void setTotalOpenTime(long openTime){
        this.totalOpenTime=openTime;
    }





    /**
     *   写入
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here must stay identical to readFromParcel, since parcels carry no field
        // names.
        parcel.writeInt(MAGIC_CODE);
        parcel.writeLong(this.id);
        parcel.writeString(this.packageName);
        parcel.writeLong(this.lastOpenTime);
        parcel.writeLong(this.totalOpenTime);
        parcel.writeInt(this.totalOpenCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * clearInfo is not called here, so on a marker mismatch id stays at the default 0 rather than
     * -1.
     */
    public AppInfo(Parcel parcel){
        readFromParcel(parcel);
    }


}
