/*
 * Plain data holder for one banner entry: a position, a count, and the image, title and link URLs.
 * All fields are public, and each setter or getter writes or reads its field directly.
 */
package app.ad.media;

public class BannerItem {
    public int position;
    public int count;
	public String imageUrl;
	public String title;
	public String linkUrl;

    public void setPosition(int pos) {
        position = pos;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
