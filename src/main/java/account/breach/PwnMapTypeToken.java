/*
 * Gson type token capturing Map<String, PwnParentModel> so PwnCache can decode its stored breach
 * map.
 */
package account.breach;

import com.google.gson.reflect.TypeToken;
import com.special.accountdetect.util.PwnParentModel;

import java.util.Map;

public class PwnMapTypeToken extends TypeToken<Map<String, PwnParentModel>> {
    public final PwnCache cache;

    public PwnMapTypeToken(PwnCache cache) {
        this.cache = cache;
    }
}
