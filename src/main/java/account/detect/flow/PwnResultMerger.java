/*
 * Pairs each cached SearchModel with its PwnParentModel by looking the model's key up in the
 * PwnCache password map.
 */
package account.detect.flow;

import android.content.Context;

import com.special.accountdetect.util.PwnParentModel;
import com.special.accountdetect.util.SearchModel;

import account.breach.PwnCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PWN 检测结果合并器。
 */
public class PwnResultMerger {
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Returns null when no search list is cached; models with a null key are left out, and a key
     * absent from the map still gets an entry whose value is null.
     */
    public static Map<SearchModel, PwnParentModel> mapPwnResults(Context context) {
        List<SearchModel> searchModels = PwnCache.getInstance(context).getSearchModels();
        if (searchModels == null) {
            return null;
        }
        Map<String, PwnParentModel> pwdMap = PwnCache.getInstance(context).getPwdMap();
        Map<SearchModel, PwnParentModel> map = new HashMap();
        for (SearchModel model : searchModels) {
            if (model.key != null) {
                map.put(model, pwdMap.get(model.key));
            }
        }
        return map;
    }
}
