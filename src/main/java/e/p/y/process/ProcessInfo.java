/*
 * Adapter over app.talvadex.model.ProcessInfo that exposes its fields under other names. isSystem
 * and setSystem use isBackground, getPriority reads state, isService reads forceStrategy, and
 * setLevel sets the clean strategy. A null argument is replaced by a new empty model, so the
 * getters start with a model to read.
 */
package e.p.y.process;


public class ProcessInfo implements ProcessItem {
    public app.talvadex.model.ProcessInfo processData = null;

    public ProcessInfo(app.talvadex.model.ProcessInfo info) {
        processData = (info == null ? new app.talvadex.model.ProcessInfo() : info);
    }

    public int getUid() {
        return processData.getUid();
    }

    public boolean isSystem() {
        return processData.isBackground;
    }

    public int getPriority() {
        return processData.state;
    }

    public String getPackageName() {
        return processData.getPackageName();
    }

    public boolean isService() {
        return processData.forceStrategy;
    }

    public void setLevel(int level) {
        processData.setCleanStrategy(level);
    }

    public void setSystem(boolean isSystem) {
        processData.isBackground = isSystem;
    }
}
