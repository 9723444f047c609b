package ui.switchbutton;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimatorTest {

    /** Records the callbacks; asks for one step only. */
    static List<String> run(int startY, int endY) {
        final List<String> calls = new ArrayList<>();
        FrameAnimator.newInstance().setAnimateListener(new FrameAnimator.AnimateListener() {
            public void onStep(int step) { calls.add("step " + step); }
            public void onStart() { calls.add("start"); }
            public void onEnd() { calls.add("end"); }
            public boolean shouldContinue() { return false; }
        }).start(startY, endY);
        return calls;
    }

    @Test
    public void startIsReportedBeforeTheFirstStep() {
        assertEquals("[start, step -7]", run(40, 10).subList(0, 2).toString());
    }

    @Test
    public void endIsReportedWhenTheListenerStopsOrNothingMoves() {
        assertEquals("[start, step -7, end]", run(40, 10).toString());
        assertEquals("[end]", run(10, 10).toString());
    }
}
