package app.news.refresh;

/**
 * Asked by a news list before it loads; tells the user when there is no network.
 */
public interface NetworkChecker {
    void checkNetwork();
}
