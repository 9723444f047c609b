/*
 * Risk page for networks without a password. It supplies its title, subtitle, description and icon
 * texts from string resources, along with a fixed image address. On applyTo it writes its items
 * back as the no-password list of a RiskGroups.
 */
package wifi.risk.scan;

import com.alterel.wifi.R;

import java.util.ArrayList;

import app.wifi.connect.model.WifiStatusSource;

public class NoPasswordRisk extends RiskPage {
    public NoPasswordRisk(ArrayList<WifiStatusSource> list) {
        super(list);
    }

    @Override
    public void applyTo(RiskGroups data) {
        // Hands over this page's own list object, not a copy; a null item list becomes a new empty
        // list in the setter.
        data.setNoPasswordList(this.getItems());
    }

    @Override
    public String getSubtitle() {
        return this.getString(R.string.intl_wifi_clean_riskpage_nopassword_subtitle);
    }

    @Override
    public String getDescText() {
        return this.getString(R.string.intl_wifi_clean_subpage_nopw_des_text);
    }

    @Override
    public String getDescTitle() {
        return this.getString(R.string.intl_wifi_clean_subpage_nopw_des_title);
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.intl_wifi_clean_subpage_nopw_title);
    }

    @Override
    public String getIconFont() {
        return this.getString(R.string.iconfont_unlocktransfering);
    }

    @Override
    public String getRiskTitle() {
        return this.getString(R.string.intl_wifi_clean_riskpage_nopassword_title);
    }

    @Override
    public String getImageUrl() {
        return "http://img.example/res/drawable/intl_wifi_instruction_unlocktransfering_f9cb0f20-b5b5-11e4-9f5c-0800200c9a66.png";
    }
}
