package e.e.c.e.g;

/**
 * The directions a pull-to-refresh view can be pulled from.
 */
public enum PullDirection {
    PULL_FROM_START,
    PULL_FROM_END
}
