/*
 * Event naming an image by url and name, both null until set directly; toString prints name before
 * url.
 */
package event;

public class EventWebViewSetImage extends Event {

	public String imageUrl = null;
	public String imageName = null;


	public String getImageUrl() {
		return imageUrl;
	}

	public String getImageName() {
		return imageName;
	}


	@Override
	public String toString() {
		return String.format("EventWebViewSetImage %s %s -> %s", super.toString(),imageName,imageUrl) ;
	}
}
