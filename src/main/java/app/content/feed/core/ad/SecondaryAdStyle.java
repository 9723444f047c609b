package app.content.feed.core.ad;

/**
 * The secondary (small picture) ad card of a news list: a 72-pixel icon, 16 pixels of padding.
 */
public class SecondaryAdStyle extends PrimaryAdStyle {

    public SecondaryAdStyle() {
        super(72, 16);
    }
}
