/*
 * Feedback preferences stored through MmkvPrefsBase and shared as one lazily created instance that
 * getInstance obtains from FeedbackConfigFactory. They hold the chosen contact type, the email and
 * CN contacts and the test flag id, and they read a saved game list. Each string getter passes an
 * empty string as its default.
 */
package e.p.feedback.config;

import android.content.Context;

import app.screen.LazySingleton;
import app.prefs.MmkvPrefsBase;
import app.locale.LanguageInfo;

public class FeedbackConfig extends MmkvPrefsBase {
    /**
     * The instance is built by FeedbackConfigFactory.create on the first get.
     */
    public static final LazySingleton<FeedbackConfig> factory = new FeedbackConfigFactory();

    public FeedbackConfig() {
    }

    public static FeedbackConfig getInstance() {
        return factory.get();
    }

    public void setFeedbackConnectType(int type) {
        putInt2("feedback_choose_connect_type", type);
    }

    public String getFeedbackContactEmail() {
        return getString3("FEEDBACK_CONTACT_FOR_EMAIL", "");
    }

    public void setFeedbackContactEmail(String contact) {
        putString2("FEEDBACK_CONTACT_FOR_EMAIL", contact);
    }

    public void setFeedbackContactCn(String contact) {
        putString2("FEEDBACK_CONTACT_FOR_CN", contact);
    }

    public String getFeedbackContactCn() {
        return getString3("FEEDBACK_CONTACT_FOR_CN", "");
    }

    public String getLastPlayGameList() {
        return getString3("last_play_game_list", "");
    }

    public void setOperationTeamTestFlagId(int flagId) {
        putInt2("operation_team_test_flag_id", flagId);
    }

    /**
     * Built from the context's current configuration locale, not from stored prefs. For example, a
     * zh-CN locale gives language zh and country CN.
     */
    public LanguageInfo getLocaleInfo(Context context) {
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        return new LanguageInfo(lang, country);
    }
}
