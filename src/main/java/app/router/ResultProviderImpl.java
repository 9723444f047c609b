package app.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.result.IResultProvider;
import com.special.connector.result.bean.ResultPageData;

import e.p.result.ResultPageLauncher;

/**
 * The result page service: opens the result page a finished job hands its data to.
 */
@Route(path = "/result/service")
public class ResultProviderImpl implements IResultProvider {

    @Override
    public void openResult(Activity activity, ResultPageData data) {
        ResultPageLauncher.openResultPage(activity, data);
    }

    @Override
    public void init(Context context) {
    }
}
