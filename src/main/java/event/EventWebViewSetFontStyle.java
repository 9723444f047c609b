/*
 * Event carrying a font style code, queued by EventPoster.postSetFontStyle; the code is stored
 * unchecked and printed by toString.
 */
package event;

public class EventWebViewSetFontStyle extends Event {

	public int fontStyle = 0;
	
	public EventWebViewSetFontStyle(int fontStyle) {
		super();
		this.fontStyle = fontStyle;
	}


	public int getFontStyle() {
		return fontStyle;
	}
	
	@Override
	public String toString() {
		return String.format("EventWebViewSetFontStyle %s -> %s", super.toString(), fontStyle) ;
	}
}
