package e.p.z.f.contract;

/**
 * 存在风险的分值
 */
public enum Priority {
    HIGH(4), // 极高
    MIDDLE(3), // 中
    LOW(2), // 低
    NONE(1); // 无风险

    /**
     * A higher score is more severe, from 4 for HIGH down to 1 for NONE.
     */
    public int score;

    private Priority(int num) {
        score = num;
    }
}
