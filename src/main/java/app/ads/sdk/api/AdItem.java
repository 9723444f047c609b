package app.ads.sdk.api;

/** One ad as a feed ad network's SDK hands it over: title, text and image address. */
public class AdItem {
    private final String title;
    private final String description;
    private final String imageUrl;

    public AdItem(String title, String description, String imageUrl) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getImageUrl() { return imageUrl; }
}
