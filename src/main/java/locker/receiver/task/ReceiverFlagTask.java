/*
 * Defers a call to ScreenOnOffReceiver.handleFlag for the stored receiver until a thread runs this
 * Runnable.
 */
package locker.receiver.task;

import com.special.locker.receiver.ScreenOnOffReceiver;

public class ReceiverFlagTask implements Runnable {
    public final ScreenOnOffReceiver receiver;
    public final int flag;

    @Override
    public void run() {
        // Any nonzero flag counts as true: 1 and -1 both pass true, and only 0 passes false.
        ScreenOnOffReceiver.handleFlag(receiver, flag != 0);
    }
    public ReceiverFlagTask(ScreenOnOffReceiver receiver, int flag){
        this.receiver = receiver;
        this.flag = flag;
    }

}
