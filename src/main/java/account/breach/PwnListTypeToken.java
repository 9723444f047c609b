package account.breach;

import com.google.gson.reflect.TypeToken;
import com.special.accountdetect.util.PwnModel;

import java.util.List;

/**
 * Subclass captures List<PwnModel> so Gson can read the breach API's array.
 */
public class PwnListTypeToken extends TypeToken<List<PwnModel>> {
    public final BreachChecker checker;

    public PwnListTypeToken(BreachChecker checker) {
        this.checker = checker;
    }
}
