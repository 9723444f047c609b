/*
 * Gson type token capturing List<SearchModel> so PwnCache can decode its stored search list.
 */
package account.breach;

import com.google.gson.reflect.TypeToken;
import com.special.accountdetect.util.SearchModel;

import java.util.List;

public class SearchListTypeToken extends TypeToken<List<SearchModel>> {
    public final PwnCache cache;

    public SearchListTypeToken(PwnCache cache) {
        this.cache = cache;
    }
}
