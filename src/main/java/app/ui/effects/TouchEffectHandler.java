/*
 * Handler on the main looper that delivers the delayed click. On message 0 it sets the static
 * sEnabled to true, which re-enables touches for every effect. It then calls the owner's click
 * listener with the host view, if a listener is set; other codes are ignored.
 */
package app.ui.effects;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TouchEffectHandler extends Handler {
	
	public final TouchRippleEffect owner;
	
	public TouchEffectHandler(TouchRippleEffect owner, Looper mainLooper) {
		super(mainLooper);
		this.owner = owner;
	}
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //判断标志位
            
            if (msg.what == 0) {
                //恢复可点击
            	TouchRippleEffect.sEnabled = true;
                //响应点击事件
                if (owner.clickListener != null) {
                	owner.clickListener.onClick(owner.view);
                }
            }
        }
    }
