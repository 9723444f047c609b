/*
 * Scanning-animation row that cycles status messages and dot frames and keeps up to five photos as
 * a live preview. nextMessage and nextDots each advance their own counter, and updatePreview fills
 * the preview from the list being displayed.
 */
package app.recovery.scan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 扫描动画列表项
 * 代表扫描过程的视觉展示，包括动画帧和文字消息循环
 */
public class ScanningItem extends ListItem {
    public int mode = 0;
    public int progress;

    // 动画帧索引，用于循环切换动画帧
    public int dotIndex = 0;
    // 循环播放的扫描动画帧（通过省略号层级来模拟扫描动画效果）
    public String[] dotFrames = new String[]{"...   ", "....  ", "..... ", "......", "...   "};

    // 消息循环列表，用于轮换展示扫描状态文案
    public int messageIndex = 0;
    public String[] messages = new String[]{
            "隐藏照片查找中……",
            "正在找回删除图片",
            "正在检测隐藏路径",
            "正在修复微信失效图片",
            "正在检测本机独有路径"
    };

    // 实时扫描预览：展示扫描过程中已发现的照片
    public List<PhotoFile> previewPhotos = new ArrayList<>();

    public ScanningItem() {
        this.sortKey = 1;
        this.spanSize = 4;
    }

    public String nextMessage() {
        // Pre-increment means the first call returns messages[1]; the index wraps by modulo, e.g.
        // counter 5 gives 5 % 5 = 0.
        return messages[++messageIndex % messages.length];
    }

    /**
     * 根据当前模式返回扫描状态文案
     */
    public String getModeText() {
        switch (mode) {
            case 1:
                return "正在找回中";
            case 2:
                return "正在识别人物图片";
            default:
                return "";
        }
    }

    public String nextDots() {
        return dotFrames[++dotIndex % dotFrames.length];
    }

    /**
     * 更新实时扫描预览的照片列表（最多 5 张）
     */
    public void updatePreview(List<ListItem> displayed) {
        if (displayed == null || displayed.isEmpty()) return;
        // Once five photos are held the preview is frozen; below that it is rebuilt from the first
        // five PhotoFile entries in list order.
        if (previewPhotos.size() >= 5) return;

        previewPhotos.clear();
        Iterator<ListItem> iterator = displayed.iterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            if (previewPhotos.size() < 5 && item instanceof PhotoFile) {
                previewPhotos.add((PhotoFile) item);
            }
            if (previewPhotos.size() >= 5) break;
        }
    }
}
