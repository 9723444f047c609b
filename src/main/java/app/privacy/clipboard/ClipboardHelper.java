/*
 * Reads and clears the system clipboard for the privacy check. clearClipboard writes an empty
 * plain-text clip under the label ClipHelper, and collectClipTexts skips any clip with that label,
 * so a cleared clipboard counts as zero. getClipTexts first replaces the shared static list and
 * then has collectClipTexts fill it, so collectClipTexts needs that list to exist before it runs.
 */
package app.privacy.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.special.base.application.BaseApplication;
import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

import java.util.ArrayList;

/**
 * 剪贴板辅助类
 */
public class ClipboardHelper {

    /**
     * Shared result list; each getClipTexts call points it at a new list, so a list returned
     * earlier keeps its old contents.
     */
    public static ArrayList<String> clipTexts;

    /**
     * 清空剪贴板
     */
    public static boolean clearClipboard(Context context){
        try {
            // A null context falls back to the application context; false is returned if neither
            // is available, if no clipboard service exists, or on any exception.
            if (context == null) {
                context = BaseApplication.getContext();
            }
            if (context == null){
                return false;
            }

            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null){
                return false;
            }

            //专用标签，用于标识是应用创建的空剪贴板
            clipboardManager.setPrimaryClip(ClipData.newPlainText("ClipHelper", ""));
            return true;

        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 获取剪贴板文字
     */
    public static ArrayList<String> getClipTexts(Context context){
        if (context == null){
            return null;
        }

        clipTexts = new ArrayList<>();
        collectClipTexts(context);
        return clipTexts;
    }

    public static void collectClipTexts(Context context){
        // The clipboard manager comes only from a PrivacySecurityCheckActivity, so any other
        // context adds nothing; results go into clipTexts, which must already be non-null.
        if (context != null && context instanceof PrivacySecurityCheckActivity){
            PrivacySecurityCheckActivity checkActivity = (PrivacySecurityCheckActivity)context;
            ClipboardManager clipboardManager = checkActivity.getClipboardManager();
            if (clipboardManager == null) {
                return;
            }
            if (clipboardManager.hasPrimaryClip()){
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        CharSequence clipText = item.getText();
                        // The label is checked for every item, so a clip written by clearClipboard
                        // adds nothing, and null or empty texts are dropped; for example, items
                        // "a", "" and null give ["a"].
                        if (!("ClipHelper".equals(clipboardManager.getPrimaryClipDescription().getLabel())) && clipText != null && !"".equals(clipText.toString())) {
                            clipTexts.add(clipText.toString());
                        }
                    }
                }
            }
        }
    }

    public static int getClipCount(Context context){
        ArrayList<String> clipBoards = getClipTexts(context);
        if (clipBoards != null && clipBoards.size() > 0){
            return clipBoards.size();
        }else {
            return 0;
        }
    }



}
