/*
 * Captures the HashMap<String, Long> generic type so Gson can read back the AssistantPrefs wifi
 * card map.
 */
package app.assistant.card;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class WifiCardMapType extends TypeToken<HashMap<String, Long>> {

}
