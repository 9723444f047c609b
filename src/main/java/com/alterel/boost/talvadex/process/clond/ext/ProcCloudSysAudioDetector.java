package com.alterel.boost.talvadex.process.clond.ext;

/** "audio": whether music plays now. */
public class ProcCloudSysAudioDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final boolean mbMusicActive;

    public ProcCloudSysAudioDetector(boolean musicActive) {
        mbMusicActive = musicActive;
    }

    @Override
    public String getKey() {
        return "audio";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        return item.compare(mbMusicActive);
    }
}
