package e.e.c.e.g.a;

public class b_2 {
    /**
     * Sized from PullDirection.values(), so every constant has a slot; unlisted constants stay 0.
     */
    public static final int[] $SwitchMap$e$e$c$e$g$PullDirection = new int[e.e.c.e.g.PullDirection.values().length];

    static {
        // Each entry is guarded separately, so a missing constant skips only its own slot.
        try {
            $SwitchMap$e$e$c$e$g$PullDirection[e.e.c.e.g.PullDirection.PULL_FROM_END.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$e$e$c$e$g$PullDirection[e.e.c.e.g.PullDirection.PULL_FROM_START.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
