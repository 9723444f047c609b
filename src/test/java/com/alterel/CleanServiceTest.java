package com.alterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alterel.model.ScanFile;
import com.alterel.scanengin.ApkScanTask;
import com.alterel.sdk.IKSCleaner;
import com.alterel.sdk.IResidualCallback;
import com.special.clean.CleanGarbageActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    @Test
    public void residualScanReportsEachEmptyFolderOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CleanGarbageActivityTest.serveCleanService(app);
        File old = CleanGarbageActivityTest.lay("Old/a/b/x.tmp", 1).getParentFile().getParentFile().getParentFile();
        new File(old, "a/b/x.tmp").delete();
        File kept = CleanGarbageActivityTest.lay("Notes/today.txt", 10).getParentFile();
        new File(kept, "drafts/empty").mkdirs();

        // the app's bind: the scan core's cleaner comes back through the service's binder
        final IKSCleaner[] cleaner = new IKSCleaner[1];
        app.bindService(new Intent("com.alterel.action.sdk.CleanService").setClass(app, CleanService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        cleaner[0] = IKSCleaner.Stub.asInterface(service);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, 1);
        CleanGarbageActivityTest.waitFor(() -> cleaner[0] != null);
        final List<String> empty = new ArrayList<String>();
        final boolean[] finished = new boolean[1];
        cleaner[0].scanResidual(0, new IResidualCallback.Stub() {
            @Override
            public void onStartScan(int count) {
            }

            @Override
            public boolean onScanItem(String name, int index) {
                return false;
            }

            @Override
            public void onFindResidualItem(String path, String name, boolean checked, String pkg) {
            }

            @Override
            public void onFindEmptyFloder(String path, long size, boolean checked, String desc) {
                empty.add(path);
            }

            @Override
            public void onResidualScanFinish() {
                finished[0] = true;
            }
        });
        CleanGarbageActivityTest.waitFor(() -> finished[0]);

        assertTrue(finished[0]);
        assertTrue(empty.toString(), empty.contains(old.getPath()));
        assertTrue(empty.toString(), empty.contains(new File(kept, "drafts").getPath()));
        assertEquals(empty.toString(), 2, empty.size());
    }

    /**
     * The APK scan's stop comes after its file worker found no file and no stop, before it waits:
     * the worker still ends, so the scan's join returns.
     */
    @Test
    public void apkScanWorkerEndsOnAStopJustBeforeItWaits() throws Exception {
        final AtomicBoolean held = new AtomicBoolean();
        ApkScanTask.PathScanThread worker = new ApkScanTask.PathScanThread(new ApkScanTask()) {
            @Override
            public ScanFile popFile() {
                ScanFile file = super.popFile();
                final Thread self = Thread.currentThread();
                if (file == null && !held.get()) {
                    // the scan stops while the worker is on its way to the queue's lock
                    new Thread(() -> {
                        synchronized (pendingFiles) {
                            held.set(true);
                            while (self.getState() != Thread.State.BLOCKED) {
                                Thread.yield();
                            }
                            stopRunning();
                        }
                    }).start();
                    while (!held.get()) {
                        Thread.yield();
                    }
                }
                return file;
            }
        };
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
