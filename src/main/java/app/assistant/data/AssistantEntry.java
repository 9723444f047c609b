package app.assistant.data;

/**
 * One greeting of a card type (screen_id): its title and text.
 */
public class AssistantEntry {
    public int screenId;

    public String title;

    public String content;

    public AssistantEntry(int screenId, String title, String content) {
        this.screenId = screenId;
        this.title = title;
        this.content = content;
    }
}
