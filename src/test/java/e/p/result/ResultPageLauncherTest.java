package e.p.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alterel.lite_cn.R;
import com.special.result.ui.ResultPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.navigation.PageRouter;

@RunWith(RobolectricTestRunner.class)
public class ResultPageLauncherTest {

    @Test
    public void finishedJobOpensTheResultPageWithItsTexts() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> job = Robolectric.buildActivity(Activity.class).setup();
        // the router hands the job's texts to the result service at /result/service
        PageRouter.openResultPage(job.get(), "Boost", "80 MB freed", "in 2 s", 1);
        assertTrue(job.get().isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultPageActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ResultPageActivity> page = Robolectric.buildActivity(ResultPageActivity.class, started).setup();
        assertEquals("Boost", ((TextView) page.get().findViewById(R.id.result_page_title)).getText().toString());
        assertEquals("80 MB freed", ((TextView) page.get().findViewById(R.id.result_page_text_primary)).getText().toString());
        assertEquals("in 2 s", ((TextView) page.get().findViewById(R.id.result_page_text_second)).getText().toString());
        page.pause().stop().destroy();
        job.pause().stop().destroy();
    }
}
