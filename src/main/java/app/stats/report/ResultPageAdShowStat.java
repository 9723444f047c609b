/*
 * Stat for result-page ad display that starts every instance with no-fill defaults through reset.
 * bindAd then overwrites most fields from an AdData and reports. For a null ad it only marks no ad
 * data and sends nothing. The network field is fixed when reset runs, using the codes from
 * NetworkUtil2 with 0 turned into 64.
 */
package app.stats.report;

import android.text.TextUtils;

import app.ads.sdk.model.AdData;
import app.net.util.NetworkUtil2;
import app.background3.AppUtils;
import e.p.o.stats.StatBase;

public class ResultPageAdShowStat extends StatBase {

    public ResultPageAdShowStat() {
        super("cm_cn_resultpage_adshow");
        // reset runs here, so every instance has a full default set, including a network read at
        // construction time.
        reset();
    }

    /**
     * Null and empty text both become "", so adcontent is never null.
     */
    public ResultPageAdShowStat setAdContent(CharSequence adContent) {
        if (TextUtils.isEmpty(adContent)) {
            put("adcontent", "");
        } else {
            put("adcontent", adContent.toString());
        }
        return this;
    }

    public ResultPageAdShowStat setAdPosId(String posId) {
        put("adposid", posId);
        return this;
    }

    public ResultPageAdShowStat setAdShow(int num) {
        put("adshow", num);
        return this;
    }

    public ResultPageAdShowStat setAdSource(int cp) {
        put("adsource", cp);
        return this;
    }

    public ResultPageAdShowStat setAdType(int type) {
        put("adtype", type);
        return this;
    }

    public ResultPageAdShowStat setNetwork(int network) {
        put("network", network);
        return this;
    }

    public ResultPageAdShowStat setPageId(int id) {
        put("pageid", id);
        return this;
    }

    public ResultPageAdShowStat setPicksRob(int swid) {
        put("picksrob", swid);
        return this;
    }

    public ResultPageAdShowStat setPicShow(int picShow) {
        put("picshow", picShow);
        return this;
    }

    public ResultPageAdShowStat setPicType(int picType) {
        put("pictype", picType);
        return this;
    }

    public ResultPageAdShowStat setSuperRobSwitch(int swid) {
        put("superrob_switch", swid);
        return this;
    }

    public ResultPageAdShowStat setVer2(int num) {
        put("ver2", num);
        return this;
    }

    /**
     * Example: no active connection gives 0 from NetworkUtil2, sent as 64; any other code passes
     * through.
     */
    public final int getDefaultNetwork() {
        int network = NetworkUtil2.getNetworkType(AppUtils.getContext());
        if (network == 0) {
            return 64;
        }
        return network;
    }

    /**
     * 设置广告没有填充时的默认属性
     */
    public void reset() {
        // Defaults mean no ad: addata 2, ad_res_type 1, string fields "" and other integers 0;
        // network is read live, so an instance built offline carries 64.
        setAdSource(0);
        setAdData(false);
        setSuperRobSwitch(0);
        setAdPlace(0);
        setPageId(0);
        setAdShow(0);
        setAdType(0);
        setPicksRob(0);

        setPosId("");

        setAdPosId("");
        setAdContent("");
        setAdPriority("");
        setPicType(0);
        setPicShow(0);
        setAdResType(1);
        setVer2(0);
        setNetwork(getDefaultNetwork());
    }

    public ResultPageAdShowStat setAdPlace(int adPlace) {
        put("adplace", adPlace);
        return this;
    }

    public ResultPageAdShowStat setAdPriority(String priority) {
        put("adpriority", priority);
        return this;
    }

    /**
     * 1 means an ad is present and 2 means none; 0 is never stored here.
     */
    public ResultPageAdShowStat setAdData(boolean hasAd) {
        if (hasAd) {
            put("addata", 1);
        } else {
            put("addata", 2);
        }
        return this;
    }

    public ResultPageAdShowStat setAdResType(int adType) {
        put("ad_res_type", adType);
        return this;
    }

    public ResultPageAdShowStat setPosId(String posId) {
        put("posid", posId);
        return this;
    }

    /**
     * With a null ad only addata changes and nothing is reported, so pageId and adPlace are
     * ignored.
     */
    public void bindAd(AdData ad, int pageId, int adPlace) {
        if (ad == null) {
            setAdData(false);
        } else {
            setAdData(true);
            setPageId(pageId);

            int source = ad.getSource();
            // Source 3 maps to 2, source 4 maps to 3, and every other source maps to 1.
            if (source == 3) {
                setAdSource(2);
            } else if (source == 4) {
                setAdSource(3);
            } else {
                setAdSource(1);
            }
            setAdType(2);
            setAdPlace(adPlace);
            setSuperRobSwitch(1);

            // Only priority 1 sets picksrob to 1; any other value gives 0.
            if (ad.getPriority() == 1) {
                setPicksRob(1);
            } else {
                setPicksRob(0);
            }

            // posid and adposid both get the ad id as text.
            setPosId(String.valueOf(ad.getId()));

            setAdPosId(String.valueOf(ad.getId()));
            setAdContent(ad.getAdTitle());
            setAdPriority("");
            // Fields not touched above, such as adshow, pictype and network, keep their values
            // from reset or earlier setter calls.
            report();
        }
    }
}
