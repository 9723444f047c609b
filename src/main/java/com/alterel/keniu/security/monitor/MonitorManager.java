package com.alterel.keniu.security.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import app.monitor.MonitorReceiver;

/**
 * The app's in-process event bus: listeners register for a type with a priority and get each
 * event of that type, higher priorities first, on the thread that notifies. Once init has run, the
 * system's package and screen broadcasts come in as events too (the context and the intent), and
 * an event of another process comes in through the IPC broadcast (see MonitorIpcSender).
 */
public class MonitorManager {

    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_UPDATE_TASK = 2;
    public static final int TYPE_VERSIONS = 3;
    public static final int EVENT_PACKAGE_ADDED = 4;
    public static final int EVENT_PACKAGE_REMOVED = 5;
    public static final int EVENT_SCREEN_ON = 6;
    public static final int EVENT_SCREEN_OFF = 7;

    public interface PackageEventListener {
        int onMonitorEvent(int type, Object subject, Object param);
    }

    private static final class Entry {
        final int type;
        final PackageEventListener listener;
        final int priority;

        Entry(int type, PackageEventListener listener, int priority) {
            this.type = type;
            this.listener = listener;
            this.priority = priority;
        }
    }

    private static final MonitorManager INSTANCE = new MonitorManager();

    private final List<Entry> entries = new ArrayList<Entry>();
    private Context context;

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void addListener(int type, PackageEventListener listener, int priority) {
        synchronized (entries) {
            int i = 0;
            while (i < entries.size() && entries.get(i).priority >= priority) {
                i++;
            }
            entries.add(i, new Entry(type, listener, priority));
        }
    }

    public void notifyListeners(int type, Object subject, Object param) {
        List<Entry> copy;
        synchronized (entries) {
            copy = new ArrayList<Entry>(entries);
        }
        for (Entry e : copy) {
            if (e.type == type) {
                e.listener.onMonitorEvent(type, subject, param);
            }
        }
    }

    /** Registers the receiver that turns the system's broadcasts into events. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        MonitorReceiver receiver = new MonitorReceiver(this);
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        this.context.registerReceiver(receiver, packages);
        IntentFilter others = new IntentFilter();
        others.addAction(Intent.ACTION_SCREEN_ON);
        others.addAction(Intent.ACTION_SCREEN_OFF);
        others.addAction("action.com.alterel.ipc.broadcast");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, others, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, others);
        }
    }

    public static Context getContext(MonitorManager monitor) {
        return monitor.context;
    }

    public void handleEvent(int type, Context context, Intent intent) {
        notifyListeners(type, context, intent);
    }

    /** An event that another process sent; this process's own are already delivered. */
    public static void handleIpcBroadcast(MonitorManager monitor, Intent intent) {
        IpcEvent event = intent.getParcelableExtra("extra_ipc_broadcast");
        if (event != null && event.pid != Process.myPid()) {
            monitor.notifyListeners(event.type, event.subject, event.param);
        }
    }

    /** An event as it travels between processes; subject and param must be parcel values. */
    public static class IpcEvent implements Parcelable {
        public final int type;
        public final Object subject;
        public final Object param;
        public final int pid;

        public IpcEvent(int type, Object subject, Object param) {
            this.type = type;
            this.subject = subject;
            this.param = param;
            this.pid = Process.myPid();
        }

        IpcEvent(Parcel in) {
            type = in.readInt();
            subject = in.readValue(IpcEvent.class.getClassLoader());
            param = in.readValue(IpcEvent.class.getClassLoader());
            pid = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeValue(subject);
            dest.writeValue(param);
            dest.writeInt(pid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IpcEvent> CREATOR = new Creator<IpcEvent>() {
            @Override
            public IpcEvent createFromParcel(Parcel in) {
                return new IpcEvent(in);
            }

            @Override
            public IpcEvent[] newArray(int size) {
                return new IpcEvent[size];
            }
        };
    }
}
