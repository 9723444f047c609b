package com.special.result.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterel.lite_cn.R;
import com.special.common.interfaces.news.INewsService;
import com.special.connector.result.bean.ResultPageData;

import app.evmetor.callback.FinishCallback;
import e.p.result.ResultPageLauncher;

/**
 * The result page a finished job opens (e.p.result.ResultPageLauncher): its title and its two
 * lines of text, from the "result_data" extra, as the header of the news module's secondary feed;
 * on entry the interstitial, when the cloud switch lets it show for the page's from.
 */
public class ResultPageActivity extends FragmentActivity {

    public INewsService news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View header = getLayoutInflater().inflate(R.layout.result_page_activity, null);
        ResultPageData data = (ResultPageData) getIntent().getSerializableExtra("result_data");
        if (data != null) {
            ((TextView) header.findViewById(R.id.result_page_title)).setText(data.getTitle());
            ((TextView) header.findViewById(R.id.result_page_text_primary)).setText(data.getTextPrimary());
            ((TextView) header.findViewById(R.id.result_page_text_second)).setText(data.getTextSecond());
        }
        news = (INewsService) ARouter.getInstance().build("/news/NewsServiceImpl").navigation();
        setContentView(news.getSecondaryView(this, header));
        final int from = data == null ? 0 : data.getFrom();
        if (ResultPageLauncher.shouldShowInterstitial(from)) {
            ResultPageLauncher.showInterstitial(from, 0, new FinishCallback() {
                @Override
                public void onFinish() {
                    ResultPageLauncher.dismissAd(from);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        news.updateSecondaryState(1);
    }

    @Override
    protected void onPause() {
        news.updateSecondaryState(0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        news.updateSecondaryState(2);
        super.onDestroy();
    }
}
