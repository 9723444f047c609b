/*
 * Fades a two-color gradient, a center and an edge RGB triple, from its current values to one of
 * seven palette pairs, and reports each intermediate color to a listener. initPalette fills the
 * palette from color resources, or from built-in values when there is no context, and copies the
 * starting mode's pair into the current arrays. setMode points the targets at a new pair, computes
 * per-channel steps and starts a Timer running ColorFadeTask. That task moves the current arrays
 * one step per tick and snaps to the targets at the end. setMode and the task share step, deltas
 * and colors under this object's monitor.
 */
package app.device;

import android.content.Context;

import app.screen.RomUtil;

import com.alterel.wifi.R;

import java.util.Timer;

/**
 * 1.   RGB为一个三位整数数组 每一位分别为:R，G，B；各个通道的亮度 0~255
 * 2.   一个界面会有两种不同颜色的渐变需要过渡
 * 3.   提供ColorListener接口，当颜色变换时通知，<code>setListener(ColorListener listner)</code>
 * 4.   过渡速度由AnimSpeed 指定默认Normal，<code>setSpeed(AnimSpeed speed)</code>
 * 5.   模式 
 *          danger=1 安全 模式
 *          danger=2 风险 模式
 *          danger=3 危险 模式
 *          黑色
 *          绿色
 */
public class GradientAnimator {
    
    /**
     * initPalette resets this to Normal, so setSpeed only takes effect when it is called after
     * initPalette.
     */
    public AnimSpeed speed; //过渡速度
    /**
     * These final arrays are changed in place by initPalette and ColorFadeTask; notifyColor packs
     * them into int colors.
     */
    public final int[] currentCenter = {106, 192, 79};//默认初始颜色为绿色
    public final int[] currentEdge = {106, 192, 79}; //默认初始颜色为绿色
    
    /**
     * These point at one of the palette arrays themselves, not at copies, and stay null until the
     * first accepted setMode.
     */
    public int[] targetCenter = null; //目标渐变中心色
    public int[] targetEdge = null; //目标渐变边缘色
    public Timer timer = null; //过渡计时器
    
    /**
     * initPalette sets the starting value; setMode ignores a request equal to it.
     */
    public int mode = 1; //界面状态 1~7
    /**
     * Counts the timer ticks of the running fade; setMode resets it and ColorFadeTask increments
     * it.
     */
    public int step = 0; //过渡步骤
    public ColorListener listener = null; //监听事件
    
    //有效过渡颜色
    public int[] safeCenter = new int[3];    // intl_backgroud_color_safe_grad_center 过渡到 intl_backgroud_color_safe_grad_edge
    public int[] safeEdge = new int[3];    
    public int[] riskCenter = new int[3];    // intl_backgroud_color_risk_grad_center 过渡到 intl_backgroud_color_risk_grad_edge
    public int[] riskEdge = new int[3];
    public int[] dangerCenter = new int[3];  // intl_backgroud_color_danger_grad_center 过渡到 intl_backgroud_color_danger_grad_edge
    public int[] dangerEdge = new int[3];
    public int[] darkCenter = new int[3];    // intl_backgroud_color_dark_grad_center 过渡到 intl_backgroud_color_dark_grad_edge
    public int[] darkEdge = new int[3];
    public int[] greenCenter = new int[3];   // intl_backgroud_color_green_grad_center 过渡到 intl_backgroud_color_green_grad_edge
    public int[] greenEdge = new int[3];
    
    // mode 6
    public int[] privacySafeCenter = new int[3];    // intl_backgroud_color_privacy_browser_safe_grad_center 过渡到 intl_backgroud_color_privacy_browser_safe_grad_edge
    public int[] privacySafeEdge = new int[3];    
    
    // mode 7
    public int[] privacyDangerCenter = new int[3]; //intl_backgroud_color_privacy_browser_danger_grad_center 过度到 intl_backgroud_color_privacy_browser_danger_grad_edge
    public int[] privacyDangerEdge = new int[3];
    
    //颜色变换步进增量
    public int deltaCenterR = 0;
    /**
     * Per-tick change of each channel, set by setMode and read by ColorFadeTask. It is negative
     * when a channel fades downward.
     */
    public int deltaEdgeR = 0;
    public int deltaCenterG = 0;
    public int deltaEdgeG = 0;
    public int deltaCenterB = 0;
    public int deltaEdgeB = 0;
    
    public int reservedC = 0, reservedD = 0; //未使用
    public final Context context;
    
    /**
     * delay is the tick count after which the fade snaps to its target, and period is the Timer
     * interval in milliseconds. Normal therefore ends on the 21st tick of 50 ms, and Immediate
     * snaps on its first tick.
     */
    public enum AnimSpeed{
        Normal(20,50),Fast(20, 25),Slow(30, 75), Immediate(0,1); // 首参数为过渡步数上限，次参数为定时器周期(ms)
        
        public int delay;
        public int period;
        private AnimSpeed(int delay, int frequency) {
            this.delay = delay;
            this.period = frequency;
        }
        
        public int getPeriod(){
            return period;
        }
        
        public int getDelay(){
        	return delay;
        }
    }
    
    public interface ColorListener {
        void onColorChanged(int center, int edge);
    }
    
    //构造函数，初始化颜色信息
    public GradientAnimator(Context context, int mode){
        // initPalette also sets speed to Normal, which setMode reads when it schedules the timer.
        this.context = context;
        initPalette(mode);
    }
    
    /**
     * 设置颜色变换值界面状态，并且保存当前过渡颜色
     * @param mode
     */
    public void setMode(int mode){
        synchronized(this){
            // A value outside 1 to 7, or the mode already set, leaves any running fade untouched.
            if(mode == this.mode || mode > 7 || mode < 1) //如果参数无效或者当前界面状态一致则返回
                return;
                
            targetCenter = null;
            targetEdge = null;
            
            switch(mode){ //保存当前目标新色
            case 1:
                targetCenter = safeCenter;
                targetEdge = safeEdge;
                break;
            case 2:
                targetCenter = riskCenter;
                targetEdge = riskEdge;
                break;
            case 3:
                targetCenter = dangerCenter;
                targetEdge = dangerEdge;
                break;
            case 4:
                targetCenter = darkCenter;
                targetEdge = darkEdge;
                break;
            case 5:
                targetCenter = greenCenter;
                targetEdge = greenEdge;
                break;
            case 6:
                targetCenter = privacySafeCenter;
                targetEdge = privacySafeEdge;
                break;
            case 7:
                targetCenter = privacyDangerCenter;
                targetEdge = privacyDangerEdge;
                break;
            }
            
            if(targetCenter == null || targetEdge == null)
                return;
                
            step = 0; //同一时间只允许一种过渡颜色
            // Each delta is a twentieth of the distance, truncated toward zero. Red from 106 to
            // 255 gives 149/20 = 7, and green from 192 to 10 gives -182/20 = -9. The divisor stays
            // 20 whatever the speed, so with Slow (delay 30) the channels reach their targets
            // early and hold there until the snap.
            this.mode = mode;
            
            // 20为过渡步数,此处影响步进步数
            deltaCenterR = (targetCenter[0] - currentCenter[0]) / 20;
            deltaCenterG = (targetCenter[1] - currentCenter[1]) / 20;
            deltaCenterB = (targetCenter[2] - currentCenter[2]) / 20;
            
            deltaEdgeR = (targetEdge[0] - currentEdge[0]) / 20;
            deltaEdgeG = (targetEdge[1] - currentEdge[1]) / 20;
            deltaEdgeB = (targetEdge[2] - currentEdge[2]) / 20;
            
            // A cancelled java.util.Timer cannot be scheduled again, so the old one is dropped and
            // a fresh Timer is built for each mode change.
            stopTimer();
            timer = new Timer("T-" + getClass().getSimpleName() + "-l");//开启保存颜色变换的定时器
            // The first tick runs at once, then one tick every period milliseconds of the current
            // speed.
            timer.schedule(new ColorFadeTask(this), 0, speed.getPeriod());
        }
    }
    
    /**
     * 初始化颜色数据，将颜色信息（RGB）保存起来
     * @param mode
     */
    public final void initPalette(int mode){
            // Without a context or its resources, built-in colors are used, and the mode 6 and 7
            // arrays keep the zeros they were allocated with.
            if (context==null||context.getResources()==null) {
                safeCenter = new int[]{106, 192, 79};
                safeEdge = new int[]{106, 192, 79};
                
            	riskCenter = new int[]{255,150,10};
            	riskEdge = new int[]{255,150,10};

            	dangerCenter = new int[]{190,55,55};
            	dangerEdge = new int[]{190,55,55};

            	darkCenter = new int[]{42,116,214};
            	darkEdge = new int[]{7, 46, 122};
            	
                greenCenter = new int[]{137,194, 61};
                greenEdge = new int[]{103, 158, 27};    
			}else {
	            // Only the safe, risk and danger pairs have Samsung-specific resources; the other
	            // pairs read the same resources in both branches.
	            if (RomUtil.isSamsung()) { //三星手机使用三星配色
	                safeCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_safe_grad_center_samsung));
	                safeEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_safe_grad_edge_samsung));
	                
	                riskCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_risk_grad_center_samsung));
	                riskEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_risk_grad_edge_samsung));
	                
	                dangerCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_danger_grad_center_samsung));
	                dangerEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_danger_grad_edge_samsung));
	                
	                darkCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_dark_grad_center));
	                darkEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_dark_grad_edge));
	                
	                greenCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_green_grad_center));
	                greenEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_green_grad_edge));
	                
	                //mode 6,7
	                privacySafeCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_safe_grad_center));
	                privacySafeEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_safe_grad_edge));
	                
	                privacyDangerCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_danger_grad_center));
	                privacyDangerEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_danger_grad_edge));
	            } else {
	            	//安全
	                safeCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_safe_grad_center));
	                safeEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_safe_grad_edge));
	                //风险
	                riskCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_risk_grad_center));
	                riskEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_risk_grad_edge));
	                //危险
	                dangerCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_danger_grad_center));
	                dangerEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_danger_grad_edge));
	                //暗黑
	                darkCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_dark_grad_center));
	                darkEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_dark_grad_edge));
	                //绿
	                greenCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_green_grad_center));
	                greenEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_green_grad_edge));
	                
	                //mode 6,7
	                privacySafeCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_safe_grad_center));
	                privacySafeEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_safe_grad_edge));
	                
	                privacyDangerCenter = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_danger_grad_center));
	                privacyDangerEdge = splitRgb(context.getResources().getColor(R.color.intl_backgroud_color_privacy_browser_danger_grad_edge));
	            }
			}
        
            
        // Sets mode directly, without setMode's checks. It copies the pair's values rather than
        // its reference, so fades never write into the palette. A mode outside 1 to 7 leaves the
        // current colors as they were.
        this.mode = mode;
        if(this.mode == 1){
            copyColors(currentCenter, safeCenter);
            copyColors(currentEdge, safeEdge);
        } else if(this.mode == 2){
            copyColors(currentCenter, riskCenter);
            copyColors(currentEdge, riskEdge);
        } else if(this.mode == 3){
            copyColors(currentCenter, dangerCenter);
            copyColors(currentEdge, dangerEdge);
        } else if(this.mode == 4){
	        copyColors(currentCenter, darkCenter);
	        copyColors(currentEdge, darkEdge);
        } else if(this.mode == 5){
        	copyColors(currentCenter, greenCenter);
        	copyColors(currentEdge, greenEdge);
        } else if (this.mode == 6) {
        	copyColors(currentCenter, privacySafeCenter);
        	copyColors(currentEdge, privacySafeEdge);
        } else if (this.mode == 7) {
        	copyColors(currentCenter, privacyDangerCenter);
        	copyColors(currentEdge, privacyDangerEdge);
        }
        // Every call resets the speed, discarding any earlier setSpeed.
        speed = AnimSpeed.Normal;
    }
    
    /**
     * ColorFadeTask calls notifyColor on the timer thread, so the listener runs there while the
     * animator's monitor is held.
     */
    public void setListener(ColorListener listner){
        this.listener = listner;
    }
    
    /**
     * Keeps the low 24 bits and drops alpha, so 0xFF6AC04F gives {106, 192, 79}.
     */
    public final int[] splitRgb(int color) {
        int[] arr = new int[3];
        arr[0] = (color >> 16) & 0xff;
        arr[1] = (color >> 8) & 0xff;
        arr[2] = color & 0xff;
        return arr;
    }
    
    /**
     * Copies exactly three entries, so src must hold at least three; a null array makes this a
     * no-op.
     */
    public final void copyColors(int[] dst, int[] src){
        if(dst == null || src == null) return;
        System.arraycopy(src, 0, dst, 0, 3);
    }
    
    /**
     * 通知监听事件，颜色已改变
     */
    public void notifyColor(){
        // With channels in 0 to 255, the packed RGB lies in 0 to 0xFFFFFF. Subtracting 0x1000000
        // sets the top byte to 0xFF in two's complement, so {106, 192, 79} becomes 0xFF6AC04F, an
        // opaque ARGB int.
        int center = (currentCenter[0] << 16) - 0x1000000 + (currentCenter[1] << 8) + currentCenter[2]; 
        int edge = (currentEdge[0] << 16) - 0x1000000 + (currentEdge[1] << 8) + currentEdge[2];
        
        if(listener != null) listener.onColorChanged(center, edge);
    }
    
    public void setSpeed(AnimSpeed speed){//设置颜色变换过渡速度 ，保存到成员变量speed中
        this.speed = speed;
    }
    
    //停止计时器
    public final void stopTimer(){
        // Nulling the field marks that no fade timer exists until setMode creates one.
        if(this.timer != null){
            this.timer.cancel();
            timer = null;
        }
    }
    
    /**
     * Adds delta unless that passes the target, in which case it returns the target. Toward 255
     * with delta 7, 246 gives 253, then 260 is clamped to 255. A zero delta takes the descending
     * test, so a channel below its target jumps straight to it.
     */
    public final int stepChannel(int target, int current, int delta){
        int value = current + delta;
        return ((delta > 0) ? (value <= target ) : (value >= target)) ? value : target;
    }

}
