/*
 * Builds a page-activity statistics event with setters for source page, page id and current
 * network type; each returns the event so calls chain before reporting.
 */
package app.report;

import com.special.base.application.BaseApplication;

import app.net.util.NetworkUtil2;
import e.p.o.stats.StatBase;

public class PageActiveEvent extends StatBase {
    public PageActiveEvent() {
        super("cm_cn_page_active");
        reset();
    }

    public PageActiveEvent setPageFrom(int pageFrom) {
        set("page_from", pageFrom);
        return this;
    }

    public PageActiveEvent setPageId(int pageId) {
        set("pageid", pageId);
        return this;
    }

    public PageActiveEvent setNetwork() {
        set("network", NetworkUtil2.getNetworkType(BaseApplication.getContext()));
        return this;
    }
}
