/*
 * Fluent stat for the news SDK main tab, with integer fields for has-news, op, page-from and
 * value. The constructor calls reset, which only delegates to the superclass.
 */
package app.stats.report;

import e.p.o.stats.StatBase;

public class NewsSdkMainTabStat extends StatBase {

    public NewsSdkMainTabStat() {
        super("cm_news_sdk_main_tab");
        reset();
    }

    public NewsSdkMainTabStat setHasNews(int has) {
        put("hasnews", has);
        return this;
    }

    public NewsSdkMainTabStat setOp(int op) {
        put("op", op);
        return this;
    }

    public NewsSdkMainTabStat setPageFrom(int pageFrom) {
        put("pagefrom", pageFrom);
        return this;
    }


    public NewsSdkMainTabStat setValue(int value) {
        put("value", value);
        return this;
    }

    /**
     * Adds no defaults of its own, so fields not set before reporting keep whatever StatBase.reset
     * leaves.
     */
    @Override
    public void reset() {
        super.reset();
    }


}
