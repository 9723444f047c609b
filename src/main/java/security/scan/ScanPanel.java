/*
 * Controls an Activity's scan screen: it finds the views by id, loads the panel animations and
 * sets up the shield view, then shows, hides, colors and updates them during the scan. startScan
 * runs the light animation and starts a PanelStartThread. That thread waits until the shield's
 * ready callback (ScanFinishListener) sets scanStarted, then posts to this panel's ScanHandler to
 * reveal the container and mask. Callers feed progress through setPercent and register animation
 * and finish callbacks through the setters. The views must be in the activity's layout before
 * construction, since bindViews uses most of them without null checks.
 */
package security.scan;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.security.R;
import com.ex.security.ShadowText;
import com.special.widgets.view.ScanningShieldView;

import app.screen.DensityUtil;
import app.screen.RomUtil;

public class ScanPanel {
    private Activity activity;
    private View circleView;
    private View containerView;
    private Button cancelButton;
    private Animation fadeIn;
    private Animation fadeOut;
    private Animation floatUpIn;
    private Animation floatUpOut;
    private ImageView lightView;
    /**
     * Created along with the panel, so a no-argument Handler binds to the looper of the thread
     * that constructs the panel; PanelStartThread posts to it.
     */
    private Handler handler = new ScanHandler(this);

    public interface ScanPanelListener {
        void onCancelScan();
    }
    /**
     * ScanHandler calls this only on the instant-reveal path.
     */
    private ScanPanelListener listener;
    private View panelView;
    private Animation scanCircleAnim;
    /**
     * Set by ScanFinishListener from the shield's ready callback, and read by PanelStartThread on
     * its own thread.
     */
    private boolean scanStarted = false;
    private TextView infoText;
    private ScanningShieldView shieldView;
    private ShadowText shadowText;
    private View maskView;


    /**
     * bindViews must run before setupSizes, which configures the shield view that bindViews looks
     * up.
     */
    public ScanPanel(Activity activity, ScanPanelListener scanPanelListener) {
        this.activity = activity;
        this.listener = scanPanelListener;
        bindViews();
        setupSizes();
    }

    /**
     * Static accessors that let ScanHandler, PanelStartThread and ScanFinishListener reach this
     * panel's private state.
     */
    public static Activity getActivity(ScanPanel panel) {
        return panel.activity;
    }

    public static ScanPanelListener getListener(ScanPanel panel) {
        return panel.listener;
    }

    public static boolean isScanStarted(ScanPanel panel) {
        return panel.scanStarted;
    }

    public static Handler getHandler(ScanPanel panel) {
        return panel.handler;
    }

    /**
     * Returns the value it just stored, not the previous one.
     */
    public static boolean setScanStarted(ScanPanel panel, boolean scanStarted) {
        panel.scanStarted = scanStarted;
        return scanStarted;
    }

    public final void bindViews() {
        containerView = this.activity.findViewById(R.id.layout_scanning_container);
        panelView = this.activity.findViewById(R.id.layout_scanning_panel);
        maskView = this.activity.findViewById(R.id.layout_masking_cover);
        shieldView = (ScanningShieldView) this.activity.findViewById(R.id.scanning_shield_view);
        circleView = this.activity.findViewById(R.id.scanning_circle_view);
        lightView = (ImageView) this.activity.findViewById(R.id.scanning_light_Iv);
        scanCircleAnim = AnimationUtils.loadAnimation(this.activity, R.anim.scan_circle);
        // A linear interpolator makes the light animation run at a steady rate with no easing.
        scanCircleAnim.setInterpolator(new LinearInterpolator());
        this.shadowText = (ShadowText) this.activity.findViewById(R.id.shadow_text);
        this.shadowText.setMaxTextSize(DensityUtil.dip2px(this.activity, 78.0f));
        this.shadowText.setNumber("0");
        this.shadowText.setUnit("%");
        // In Android color ints, -1 is 0xFFFFFFFF, opaque white, so all ten entries are white.
        this.shadowText.setColors(new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
        this.shadowText.setShadowTextBackgroundColor(this.activity.getResources().getColor(R.color.white));
        this.infoText = (TextView) this.activity.findViewById(R.id.tv_scanning_info);
        this.cancelButton = (Button) this.activity.findViewById(R.id.btn_canel);
        this.floatUpIn = AnimationUtils.loadAnimation(this.activity, R.anim.float_up_in);
        this.floatUpOut = AnimationUtils.loadAnimation(this.activity, R.anim.float_up_out);
        this.fadeIn = AnimationUtils.loadAnimation(this.activity, R.anim.fade_in);
        this.fadeOut = AnimationUtils.loadAnimation(this.activity, R.anim.fade_out);
        // The show and hide methods below test these same values.
        this.shieldView.setVisibility(View.VISIBLE);
        this.circleView.setVisibility(View.GONE);
        // The mask's listener does nothing, so a click on the mask triggers no action.
        this.maskView.setOnClickListener(new CancelClickListener(this));
    }

    public final void setupSizes() {
        System.currentTimeMillis();
        // Half the screen width less 50 dp. For example, if dip2px gives 150 for 50 dp, a 1080 px
        // wide screen gives (1080 - 150) / 2 = 465.
        int shieldSize = (RomUtil.getScreenWidth(this.activity) - DensityUtil.dip2px(this.activity, 50.0f)) / 2;
        // This is where ScanFinishListener becomes the shield's ready callback, which later sets
        // scanStarted.
        setShieldRange(new ScanFinishListener(this), R.drawable.privacy_scanning_shield, R.drawable.privacy_scanning_shield_on, shieldSize, RomUtil.getScreenHeight(this.activity));
        Context applicationContext = this.activity.getApplicationContext();
        int minSize = DensityUtil.dip2px(applicationContext, 215.0f);
        if (shieldSize < minSize) {
            shieldSize = minSize;
        }
        if (shieldSize - DensityUtil.dip2px(applicationContext, 99.0f) >= 328) {
            DensityUtil.dip2px(applicationContext, 163.0f);
        }
        DensityUtil.dip2px(applicationContext, 99.0f);
    }

    /**
     * Returns the shield view and the percentage text to their starting state.
     */
    public void reset() {
        if (this.shieldView != null) {
            this.shieldView.reset();
        }
        if (this.shadowText != null) {
            this.shadowText.setNumber("0");
        }
    }

    /**
     * Acts only while the container is GONE, so repeated calls do not restart the animations. A
     * listener set through setFloatUpInListener fires when floatUpIn ends.
     */
    public void showPanel() {
        if (this.containerView != null && this.maskView != null && this.containerView.getVisibility() == View.GONE) {
            this.containerView.setVisibility(View.VISIBLE);
            this.maskView.setVisibility(View.VISIBLE);
            this.containerView.startAnimation(this.floatUpIn);
            this.maskView.startAnimation(this.fadeIn);
        }
    }

    /**
     * Same visibility change as showPanel but with no animations, so a floatUpIn listener is not
     * triggered.
     */
    public void showPanelImmediately() {
        if (this.containerView != null && this.maskView != null && this.containerView.getVisibility() == View.GONE) {
            this.containerView.setVisibility(View.VISIBLE);
            this.maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only starts the out animations and leaves visibility VISIBLE; a listener set through
     * setFloatUpOutListener is the hook for what happens when they end.
     */
    public void hidePanel() {
        if (this.containerView != null && this.maskView != null && this.containerView.getVisibility() == View.VISIBLE) {
            this.containerView.startAnimation(this.floatUpOut);
            this.maskView.startAnimation(this.fadeOut);
        }
    }

    public void refreshPanel() {
        if (this.containerView != null && this.maskView != null) {
            this.containerView.getVisibility();
        }
    }

    /**
     * The thread waits for the shield to be ready, then posts animated, which picks an animated or an
     * instant reveal.
     */
    public void startScan(boolean animated) {
        this.lightView.startAnimation(this.scanCircleAnim);
        new PanelStartThread(this, "SecurityScanningPanel_start", animated).start();
    }

    /**
     * Stops the light animation started by startScan and tells the shield to stop scanning; the
     * panel stays visible.
     */
    public void onCancelScan() {
        this.lightView.clearAnimation();
        if (this.shieldView != null) {
            this.shieldView.stopScanning();
        }
    }

    public void setPanelColor(int color) {
        this.panelView.setBackgroundColor(color);
    }

    public void setInfoText(String text) {
        this.infoText.setText(text);
    }

    /**
     * The displayed number is truncated, so a fraction of 0.999 shows "99".
     */
    public void setPercent(float fraction) {
        if (this.shieldView != null) {
            this.shieldView.setPercent(fraction);
        }
        if (this.shadowText != null) {
            this.shadowText.setNumber(String.valueOf((int) (100.0f * fraction)));
        }
    }

    /**
     * A null listener is ignored, so the cancel button keeps its current listener.
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.cancelButton.setOnClickListener(onClickListener);
        }
    }

    public ScanningShieldView getShieldView() {
        return this.shieldView;
    }

    /**
     * Forwards to the shield view's setup; setupSizes calls it with the ready listener that sets
     * scanStarted.
     */
    public void setShieldRange(ScanningShieldView.ShieldReadyListener readyListener, int shieldDrawable, int shieldOnDrawable, int size, int height) {
        this.shieldView.setup(readyListener, shieldDrawable, shieldOnDrawable, size, height);
    }

    /**
     * The listener is set on the shared Animation object, so each call replaces the previous
     * listener for every later showPanel.
     */
    public void setFloatUpInListener(Animation.AnimationListener animationListener) {
        if (this.floatUpIn != null) {
            this.floatUpIn.setAnimationListener(animationListener);
        }
    }

    public void setFloatUpOutListener(Animation.AnimationListener animationListener) {
        if (this.floatUpOut != null) {
            this.floatUpOut.setAnimationListener(animationListener);
        }
    }

    /**
     * A null callback is ignored and does not clear the existing one.
     */
    public void setFinishCallback(ScanningShieldView.AllTwinklingFinishedCallback callback) {
        if (callback != null) {
            this.shieldView.setAllTwinklingFinishedCallback(callback);
        }
    }
}
