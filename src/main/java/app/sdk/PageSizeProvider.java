package app.sdk;

/** The news page size as its flags add up (1, 2, 8 and 16 give 27). */
public class PageSizeProvider {
    private int flags;

    public void add(int flag) {
        flags |= flag;
    }

    public int getPageSize() {
        return flags;
    }
}
