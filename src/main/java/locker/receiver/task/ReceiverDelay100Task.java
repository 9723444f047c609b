package locker.receiver.task;

import app.locker.util.LockerHelper;

import com.special.locker.receiver.ScreenOnOffReceiver;

public class ReceiverDelay100Task implements Runnable {
    public final ScreenOnOffReceiver receiver;
    @Override
    public void run(){
        // Defers showLocker(100); the argument is fixed by the class, not by the caller.
        LockerHelper.showLocker(100);
    }
    public ReceiverDelay100Task(ScreenOnOffReceiver receiver){
        this.receiver = receiver;
    }}
