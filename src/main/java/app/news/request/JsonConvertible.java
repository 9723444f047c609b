/*
 * Lets an item render itself as a JSONObject for array request parameters.
 */
package app.news.request;

import org.json.JSONObject;

public interface JsonConvertible {
	JSONObject toJson();
}
