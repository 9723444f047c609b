package assistant.report;

import app.assistant.data.AdType;
import e.p.o.stats.StatBase;

/**
 * The assistant's video ads (cm_cn_assistant_video_ad): which kind, what happened (7 refused or
 * failed to load, 8 skipped, 10 failed to show), the code, the ad source and the scene.
 */
public final class VideoAdShowReport {
    public static void report(AdType type, int action, int code, int source, int scene) {
        new StatBase("cm_cn_assistant_video_ad").set("adtype", type == null ? 0 : type.ordinal())
                .set("action", action).set("code", code).set("source", source).set("scene", scene).report();
    }
}
