/*
 * Plain holder for one row of the browser bookmarks provider, filled through its setters by
 * BookmarkHelper.getHistory; bookmark keeps the column as text, which is "0" for the history rows
 * read there.
 */
package app.privacy.history;

public class Bookmark {

    public String bookmarkId;
    public String url;
    public int visits;
    public long date;
    public String bookmark;
    public String title;

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public void setBookmarkId(String bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

}
