package com.special.privacysecurity.task.bean;

/**
 * Icon, title and subtitle of a risk group's row.
 */
public class ItemDisplayInfo {
    public int iconResID;
    public String title;
    public String subTitle;

    public ItemDisplayInfo(int iconResID, String title, String subTitle) {
        this.iconResID = iconResID;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getIconResID() {
        return iconResID;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
