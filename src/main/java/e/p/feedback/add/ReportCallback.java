package e.p.feedback.add;

public class ReportCallback implements FeedbackReporter.ReportListener {

    public final FeedbackFragment fragment;

    public ReportCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String ret, long replacetime) {
        // Needs the fragment to still have an activity; getActivity() is not checked here.
        fragment.getActivity().runOnUiThread(new ResponseRunnable(this, ret));
    }
}
