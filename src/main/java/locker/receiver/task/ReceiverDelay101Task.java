/*
 * Runnable that, whenever a scheduler runs it, calls LockerHelper.showLocker with the value 101
 * built into this class, whatever receiver was passed.
 */
package locker.receiver.task;

import app.locker.util.LockerHelper;

import com.special.locker.receiver.ScreenOnOffReceiver;

public class ReceiverDelay101Task implements Runnable {
    public final ScreenOnOffReceiver receiver;
    @Override
    public void run(){
       LockerHelper.showLocker(101);
        }
        public ReceiverDelay101Task(ScreenOnOffReceiver receiver){
            this.receiver = receiver;
        }}
