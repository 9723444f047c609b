/*
 * Carries the data for one permission guide: the context from ContextHolder, a title, tip lines,
 * permission names and an optional callback, which GuideIntentHelper.launchGuide uses in place of
 * opening the guide screen.
 */
package app.permission.guide;

import android.content.Context;

import java.util.ArrayList;

public class GuideRequest extends ContextHolder {
    public String title = "";
    public ArrayList<String> permissionNames;
    public ArrayList<String> tipsContent;
    /**
     * Has no setter, so callers assign this public field directly.
     */
    public PermissionCallback callback;

    public GuideRequest(Context context) {
        super(context);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public PermissionCallback getCallback() {
        return callback;
    }


    /**
     * When the list is unset, a fresh empty list is returned but not stored, so adding to it does
     * not change the request.
     */
    public ArrayList<String> getPermissionNames() {
        if(permissionNames==null){
            return new ArrayList<>();
        }
        return permissionNames;
    }

    public ArrayList<String> getTipsContent() {
        if(tipsContent==null){
            return new ArrayList<>();
        }
        return tipsContent;
    }

    public String getTitle() {
        return title;
    }

    public void setPermissionNames(ArrayList<String> names) {
        this.permissionNames = names;
    }

    public void setTipsContent(ArrayList<String> tipsContent) {
        this.tipsContent=tipsContent;
    }
}
