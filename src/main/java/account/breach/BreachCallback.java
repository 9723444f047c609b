package account.breach;

import android.content.Context;

import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The breach API's answer: 200 carries the breaches, 404 means the account is in none (kept like
 * any result, for 24 hours); no answer counts as no network (20001), any other status is passed on.
 */
public class BreachCallback implements Callback {
    public final BreachChecker checker;
    public final BreachChecker.ResultCallback callback;
    public final Context context;
    public final String search;

    public BreachCallback(BreachChecker checker, BreachChecker.ResultCallback callback, Context context, String search) {
        this.checker = checker;
        this.callback = callback;
        this.context = context;
        this.search = search;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        checker.postError(20001, e, callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.code() == 404) {
                PwnParentModel none = new PwnParentModel();
                none.search = search;
                none.pwnModels = new ArrayList<PwnModel>();
                none.expire = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
                PwnCache.getInstance(context).savePwdModel(none);
                checker.postSuccess(none, callback);
            } else if (response.isSuccessful()) {
                checker.parseBreachResponse(context, response, search, callback);
            } else {
                checker.postError(response.code(), new IOException(response.message()), callback);
            }
        } finally {
            response.close();
        }
    }
}
