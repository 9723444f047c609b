package app.sdk;

/**
 * The item actions (how an item opens) the app handles, as flags: 1 web page, 2 one-page detail,
 * 8 one-page detail, 16 deep link. Items whose channel mask shares none of them are not shown.
 */
public class PageSizeProvider {

    public int flags;

    public void add(int flag) {
        flags |= flag;
    }

    public int getPageSize() {
        return flags;
    }
}
