/*
 * Handles messages from a zip extractor on the Handler's thread. It shows a short toast for what
 * == 1, ignores every other code, and then passes the message on to the base Handler.
 */
package app.download.ad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alterel.keniu.security.download.ad.resource.ZipExtractor;

public class ZipResultHandler extends Handler {
    public final ZipExtractor owner;

    public ZipResultHandler(ZipExtractor zipExtractor) {
        this.owner = zipExtractor;
    }

    @Override
    public void handleMessage(Message msg) {
        int nType = msg.what;
        switch (nType) {
        case 0:
            break;
        case 1:
            Toast.makeText(ZipExtractor.getContext(this.owner), "Zip extracted successfully", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
