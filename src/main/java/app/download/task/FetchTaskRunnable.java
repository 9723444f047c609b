/*
 * Runnable that calls loadHosts on the IpServerList on whichever thread executes it.
 */
package app.download.task;

import com.alterel.keniu.security.update.server.IpServerList;

public class FetchTaskRunnable implements Runnable {

    public final IpServerList worker;

    public FetchTaskRunnable(IpServerList ipServerList) {
        this.worker = ipServerList;
    }

    @Override
    public void run() {
        this.worker.loadHosts();
    }
}
