/*
 * A plain holder for one ad's id, icon URL, content URL and description, filled by
 * AssistantJsonData.addAd.
 */
package app.assistant.data;

public class AdEntry {
    public int adId;

    public String iconUrl;

    public String description;

    public String contentUrl;

    /**
     * The constructor takes contentUrl before description.
     */
    public AdEntry(int adId, String iconUrl, String contentUrl, String description) {
        this.adId = adId;
        this.iconUrl = iconUrl;
        this.contentUrl = contentUrl;
        this.description = description;
    }

}
