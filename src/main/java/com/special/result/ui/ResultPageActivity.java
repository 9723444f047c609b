package com.special.result.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alterel.lite_cn.R;
import com.special.connector.result.bean.ResultPageData;

/**
 * The result page a finished job opens (e.p.result.ResultPageLauncher): its title and its two
 * lines of text, from the "result_data" extra.
 */
public class ResultPageActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page_activity);
        ResultPageData data = (ResultPageData) getIntent().getSerializableExtra("result_data");
        if (data != null) {
            ((TextView) findViewById(R.id.result_page_title)).setText(data.getTitle());
            ((TextView) findViewById(R.id.result_page_text_primary)).setText(data.getTextPrimary());
            ((TextView) findViewById(R.id.result_page_text_second)).setText(data.getTextSecond());
        }
    }
}
