package locker.receiver.task;

import app.locker.util.LockerHelper;

import com.special.locker.receiver.ScreenOnOffReceiver;

public class ReceiverDelay300Task implements Runnable {
    public final ScreenOnOffReceiver receiver;
    @Override
    public void run(){
        // Defers showLocker(300) to whichever thread runs this Runnable; the argument is fixed
        // by the class.
        LockerHelper.showLocker(300);
        }
        public ReceiverDelay300Task(ScreenOnOffReceiver receiver){
            this.receiver = receiver;
        }}
