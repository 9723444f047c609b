/*
 * Carries one notification bean to EventCenter under the TYPE_CLEAN_MASTER type. It is run through
 * ThreadUtils.post.
 */
package app.prescan.alterel;

import com.special.clean.bean.CleanNoticationBean;

public class NotificationTask implements Runnable {
    public final AlteRelUtils alteRelUtils;
    public final CleanNoticationBean bean;

    public NotificationTask(AlteRelUtils alteRelUtils, CleanNoticationBean cleanNoticationBean) {
        this.alteRelUtils = alteRelUtils;
        this.bean = cleanNoticationBean;
    }

    @Override
    public void run() {
        // A null bean is dropped, so listeners never receive a null first argument from this task.
        if (this.bean != null) {
            EventCenter.getInstance().dispatch(EventCenter.EventType.TYPE_CLEAN_MASTER, this.bean, null);
        }
    }
}
