package app.screen;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 监听手机的 CallState 状态。{@link #isCallIdle()} 在没有通话时返回 true，正在通话时返回 false。
 */
public class PhoneStateMonitor {
    /**
     * One shared monitor; the context given on the first call supplies the TelephonyManager for
     * every later caller.
     */
    public static synchronized PhoneStateMonitor getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new PhoneStateMonitor(context);
        }

        return ourInstance;
    }

    public PhoneStateMonitor(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        callStateListener = new PhoneStateListenerImpl();
        callStateListener.listenTo(telephonyManager);
        // Takes the state at construction; the listener keeps it current after that.
        callIdle = !queryCallState();
    }

    public boolean isCallIdle() {
        // Re-queries only while false, so once true the value changes only through the listener.
        if (callIdle == false) {
            callIdle = !queryCallState();
        }
        return callIdle;
    }

    public static PhoneStateMonitor ourInstance;

    public TelephonyManager telephonyManager;
    public PhoneStateListenerImpl callStateListener;
    // callStateListener 和 telephonyManager 的作用是捕获通话的状态的变化，如果已经结束通话了，
    // 那么下面的 callIdle 将会设为 true
    // 如果正在通话，将会设为 false
    // 它的初始化是在 构造方法中 callIdle = !queryCallState();
    // 即使一开始处于通话状态，那么 queryCallState 将会返回 true，而 "!" 运算符将会将结果转化为
    // false，这样 callIdle 的值就是合理的，当处于非通话状态时，获得的值也恰好相反。

    public boolean callIdle;

    public final boolean queryCallState() {
        boolean isInCall = false;
        // Any exception from getCallState leaves the result false, which makes callIdle true.
        try {
            isInCall =
                    telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (Exception e) {
        }
        return isInCall;
    }

    private class PhoneStateListenerImpl extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    callIdle = true;
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    callIdle = false;
                    break;

                // Unknown states leave callIdle unchanged.
                default:
            }
        }

        public final void listenTo(TelephonyManager telephonyManager) {
            try {
                // Registration failures are swallowed; callIdle then changes only through the
                // re-query in isCallIdle.
                telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
            }
        }
    }
}
