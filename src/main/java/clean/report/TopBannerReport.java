/*
 * Statistics record with one integer field, defaulted to 0 by reset at construction and set
 * through a chained setter.
 */
package clean.report;

import e.p.o.stats.StatBase;

public class TopBannerReport extends StatBase {
    public TopBannerReport() {
        super("cm_cn_eleven_topbanner");
        reset();
    }
    public TopBannerReport setValue(final int value) {
        put("", value);
        return this;
    }

    @Override
    public void reset() {
        setValue(0);
    }

    public void report() {
        super.report();
    }
}
