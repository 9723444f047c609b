/*
 * Shared Chinese labels: cleaning categories, check-state strings and a cleaning suggestion.
 */
package app.clean;

public final class CleanConstants {
    //  Fields...
    public static final String[] cleanCategories = { "缓存垃圾", "卸载残留", "广告垃圾", "无用安装包"};
    /**
     * The adapter compares item states against these exact strings by value.
     */
    public static final String[] checkStates = { "选中", "未选中", "Child有改动" };
    public static final String[] suggestions = { "建议清理" };
}
