package ad.interstitial2.session;

import e.p.o.stats.StatBase;

/** One row of the cm_cn_commerce_session table: where from, what happened, a value. */
public class CommerceSession extends StatBase {
    public CommerceSession() {
        super("cm_cn_commerce_session");
    }

    public void setSource(int source) { set("source", source); }

    public void setAction(int action) { set("action", action); }

    public void setValue(int value) { set("value", value); }
}
