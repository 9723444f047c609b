/*
 * Event carrying a share type code, default 0, assigned directly by the sender.
 */
package event;

public class EventWebViewReportShare extends Event {

	public int shareType = 0;
	

	public int getShareType() {
		return shareType;
	}

	@Override
	public String toString() {
		return String.format("EventWebViewReportShare %s -> %s", super.toString(), shareType) ;
	}
}
