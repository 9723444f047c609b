/*
 * Event carrying a directly assigned url; toString takes its label from the class's simple name.
 */
package event;

public class EventWebViewUrl extends Event {

	public String url = null;

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return String.format(EventWebViewUrl.class.getSimpleName() + " %s -> %s",
				super.toString(), String.valueOf(url));
	}
}
