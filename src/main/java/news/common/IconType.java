package news.common;

/**
 * Lists the icon glyphs drawn by IconDrawable.createFromType. Each one pairs a character from the
 * icon font with an ARGB color and a size in dp that is converted to pixels at creation. The two
 * share entries use the same glyph in different colors.
 */
public enum  IconType {
    CM_NEWS_DETAIL_SHARE("\ue657", 0xffffffff, 25),
    CM_NEWS_DETAIL_TEXT_ADJUST("\ue65b", 0xffffffff, 25),
    CM_NEWS_GAGS_VIDEO_SHARE("\ue657", 0xff2763e1, 25),
    CM_NEWS_GAGS_VIDEO_LENGTH("\ue653", 0xffffffff, 16),
    CM_NEWS_GAGS_VIDEO_VIEWS("\ue654", 0xffffffff, 16);

    public int color;
    public String text;
    public float size;

    IconType(String text, int color, float size) {
        this.text = text;
        this.color = color;
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
