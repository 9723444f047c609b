/*
 * Tracks one page load on top of BaseCacheState: an integer state where 2 means pending and 3
 * completed, finished and cancelled flags, a page count, a board type, a saveAll flag and a list
 * of message strings. addItems records each item's content id as a message.
 */
package news.cache;

import com.special.news.model.AlmeLorScenario;

import news.config.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class CachedPageState extends BaseCacheState {

    public List<String> messages = new ArrayList<>();

    public int pageCount;

    /**
     * 是否结束
     */
    public boolean finished = false;

    /**
     * The default 0 is neither pending nor completed; complete sets 3, and no method shown sets 2.
     */
    public int state;

    /**
     * 是否取消
     */
    public boolean cancelled = false;

    /**
     * Default board type until the field is written directly.
     */
    public String boardType = "SCORE_BOARD";

    public CachedPageState(AlmeLorScenario scenario) {
        super(scenario);
    }

    public final void addMessage(String message) {
        this.messages.add(message);
    }

    public boolean isCompleted() {
        return state == 3;
    }

    public boolean isPending() {
        return state == 2;
    }

    /**
     * Returns this so the call can be chained.
     */
    public CachedPageState complete() {
        state = 3;
        return this;
    }


    public List<String> getMessages() {
        return messages;
    }

    public int getPageCount() {
        return pageCount;
    }


    public String getBoardType() {
        return boardType;
    }

    /**
     * Whether a detail reply is saved whole rather than only as detail fields.
     */
    public boolean saveAll = false;

    public boolean isSaveAll() {
        return saveAll;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * items must be non-null; ids are appended in order, and repeats are kept.
     */
    public void addItems(List<NewsItem> items) {
        for (NewsItem item : items) {
            addMessage(item.getContentId());
        }
    }
}
