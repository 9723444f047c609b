package com.special.accountdetect.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One breach an account is in, as the breach API describes it (Name, Title, Domain, BreachDate,
 * LogoPath, DataClasses), with the time the user changed the password for it (0 not yet).
 */
public class PwnModel {
    @SerializedName("Name")
    public String name;
    @SerializedName("Title")
    public String title;
    @SerializedName("Domain")
    public String domain;
    @SerializedName("BreachDate")
    public String breachDate;
    @SerializedName("LogoPath")
    public String logoPath;
    @SerializedName("DataClasses")
    public List<String> dataClasses;
    public long modifiedPwdTime;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return domain;
    }

    public String getBreachDate() {
        return breachDate;
    }

    public String getLogPath() {
        return logoPath;
    }

    /**
     * The kinds of data that leaked, comma separated.
     */
    public String getData() {
        return dataClasses == null ? "" : TextUtils.join(",", dataClasses);
    }

    public long getModifiedPwdTime() {
        return modifiedPwdTime;
    }

    public void setModifiedPwdTime(long modifiedPwdTime) {
        this.modifiedPwdTime = modifiedPwdTime;
    }
}
