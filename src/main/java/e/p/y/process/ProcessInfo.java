package e.p.y.process;

import app.engine.power.core.model.process.ProcessRecord;

public class ProcessInfo implements ProcessItem {
    public ProcessRecord processData = null;

    /**
     * A null record is replaced with an empty one, so getters never see a null processData.
     */
    public ProcessInfo(ProcessRecord info) {
        processData = (info == null ? new ProcessRecord() : info);
    }

    public int getUid() {
        return processData.getUid();
    }

    /**
     * Reads the isBackground flag, the same one setSystem writes.
     */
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
