package clean.report;

import e.p.o.stats.StatBase;

public class TopBannerReport extends StatBase {
    public TopBannerReport() {
        super("cm_cn_eleven_topbanner");
        setDefaults();
    }
    public TopBannerReport setValue(final int value) {
        put("", value);
        return this;
    }

    @Override
    public void setDefaults() {
        setValue(0);
    }

    public void report() {
        send();
    }
}
