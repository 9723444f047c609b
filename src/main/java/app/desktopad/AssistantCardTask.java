package app.desktopad;

import android.content.Context;
import android.text.TextUtils;

import com.special.assistant.ui.CMAssisantHomeActivity;
import com.special.base.application.BaseApplication;

import java.util.HashMap;

import app.assistant.AssistantUtils;
import app.assistant.card.AssistantConfig;
import app.assistant.card.AssistantPrefs;
import app.evmetor.task.AbstractEvmeTorTask;
import lan.scan.NetUtils;

/**
 * The assistant's card (task 1; by default when the phone is unlocked, scene 1) or its Wi-Fi card
 * (task 2; by default when a Wi-Fi network connects, scene 4), shown in CMAssisantHomeActivity
 * when the card's day counts and intervals allow it. The remote config may name other scenes.
 */
public class AssistantCardTask extends AbstractEvmeTorTask {

    public static final int TASK_CARD = 1;
    public static final int TASK_WIFI = 2;

    public final int taskId;
    public int taskIndex;

    public AssistantCardTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void setTaskIndex(int index) {
        taskIndex = index;
    }

    @Override
    public boolean tryShow(Context context, int scene) {
        boolean wifi = taskId == TASK_WIFI;
        if (!AssistantConfig.canShowTaskScene(taskId, wifi ? "4" : "1", scene)) {
            return false;
        }
        int cardType = wifi ? 0 : AssistantUtils.getShowType();
        if (wifi ? !AssistantUtils.canShowWifiCard() : !AssistantUtils.checkAndShowCard(cardType)) {
            return false;
        }
        recordShow(cardType, wifi);
        CMAssisantHomeActivity.start(context, cardType, wifi);
        if (callback != null) {
            callback.attachTask(this);
        }
        return true;
    }

    /** The show counts and times that the next checks read. */
    public static void recordShow(int cardType, boolean wifi) {
        AssistantPrefs prefs = AssistantPrefs.getInstance();
        long now = System.currentTimeMillis();
        if (wifi) {
            prefs.setWifiCardShowTime(now);
            String ssid = NetUtils.getWifiSsid(BaseApplication.getContext());
            if (!TextUtils.isEmpty(ssid)) {
                HashMap<String, Long> map = prefs.getWifiCardMap();
                map.put(ssid, now);
                prefs.setWifiCardMap(map);
            }
            return;
        }
        prefs.setLastShowTime(now);
        switch (cardType) {
            case 1: prefs.increaseMorningShowCount(); break;
            case 2: prefs.increaseNightShowCount(); break;
            case 3: prefs.increaseNoonShowCount(); break;
            case 4: prefs.increaseLastNightShowCount(); break;
            default: prefs.increaseCareShowCount();
        }
    }
}
