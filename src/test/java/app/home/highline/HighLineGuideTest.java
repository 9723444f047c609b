package app.home.highline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.guide.HighLineItemView;
import com.special.home.guide.HighLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HighLineGuideTest {

    @Test
    public void headerThenItemGuideOverTheScreenAnswerTheirType() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View target = home.findViewById(R.id.home_tab_view);
        final List<Integer> clicks = new ArrayList<>();
        HighLineGuide.GuideClickListener listener = new HighLineGuide.GuideClickListener() {
            @Override
            public void onClick(int guideType) {
                clicks.add(guideType);
            }
        };

        HighLineGuide.showHighLine(home, new View[]{target}, 1, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HighLineGuide.isHighLineViewShowing());
        HighLineView header = (HighLineView) HighLineGuide.highLineView;
        assertEquals(header, home.getWindow().getDecorView().findViewById(R.id.guide_title).getParent().getParent());
        // the manifest's channel (118) is a clean channel
        assertEquals(home.getString(R.string.guide_header_title_clean), ((TextView) header.findViewById(R.id.guide_title)).getText().toString());
        header.findViewById(R.id.guide_button).performClick();

        HighLineGuide.dismissHighLine();
        assertFalse(HighLineGuide.isHighLineViewShowing());
        assertEquals(null, header.getParent());

        HighLineGuide.showHighLineAgain(home, new View[]{target}, 0, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HighLineGuide.isHighLineItemViewShowing());
        HighLineItemView item = (HighLineItemView) HighLineGuide.highLineView;
        assertEquals(home.getString(R.string.guide_item_btn_clean), ((TextView) item.findViewById(R.id.guide_button)).getText().toString());
        item.findViewById(R.id.guide_button).performClick();
        HighLineGuide.dismissHighLine();

        assertEquals("[1, 0]", clicks.toString());
    }
}
