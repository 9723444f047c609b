/*
 * A delayed job posted by DownloadManager.scheduleDelayedQuery. When it runs, it loads every
 * download record and sends one event through DownloadEventSender for each non-null record. It
 * reads the records at run time, not when it was posted.
 */
package app.download3;

import android.content.Context;

import app.download.core.DownloadDbHelper;
import app.download3.event.DownloadEventSender;
import app.download.model.DownloadItem;

import java.util.List;

public class DownloadQueryTask implements Runnable {

    public final DownloadManager manager;
    public final Context context;

    public DownloadQueryTask(DownloadManager downloadManager, Context context) {
        this.manager = downloadManager;
        this.context = context;
    } // end constructor

    @Override
    public void run() {
        List<DownloadItem> itemList = DownloadDbHelper.getAllItems(context);
        // A null list sends one event with a null item, while an empty list sends nothing.
        if(itemList == null) {
            DownloadEventSender.send((DownloadItem)null);
            return;
        }//end if
        for(DownloadItem item : itemList){
            if(item == null) continue;
            DownloadEventSender.send(item);
        }//end for
    } // end run
    
} // end DownloadQueryTask
