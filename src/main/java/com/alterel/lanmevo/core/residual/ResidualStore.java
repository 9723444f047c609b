package com.alterel.lanmevo.core.residual;

import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.common.stats.CloudStats;
import com.alterel.lanmevo.common.stats.SyncStats;
import com.alterel.util.ErrorLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The residual queries' running counts of one kind (type 1 dir queries, 3 package queries), kept
 * in a file of the data folder: what each flush adds to it.
 */
public class ResidualStore {

    public final File file;
    public final long[] counts = new long[9];

    public static final String[] NAMES = {"cloud_hits", "cloud_total", "cloud_errors", "sync_hits", "sync_total",
            "sync_errors", "from_data", "from_cache", "from_cloud"};

    public ResidualStore(Question config, int type) {
        this.file = new File(config.getDataDir(), "residual_stats_" + type + ".properties");
    }

    public synchronized void add(CloudStats stats) {
        counts[0] += stats.hits;
        counts[1] += stats.total;
        counts[2] += stats.errors;
    }

    public synchronized void add(SyncStats stats) {
        counts[3] += stats.hits;
        counts[4] += stats.total;
        counts[5] += stats.errors;
    }

    /** Answers by source (resultSource 2, 3, 1: the shipped data, a local cache, the cloud). */
    public synchronized void record(int fromData, int fromCache, int fromCloud, int total) {
        counts[6] += fromData;
        counts[7] += fromCache;
        counts[8] += fromCloud;
    }

    public synchronized void flush() {
        Properties saved = new Properties();
        try {
            if (file.isFile()) {
                FileInputStream in = new FileInputStream(file);
                try {
                    saved.load(in);
                } finally {
                    in.close();
                }
            }
            for (int i = 0; i < NAMES.length; i++) {
                long before = Long.parseLong(saved.getProperty(NAMES[i], "0"));
                saved.setProperty(NAMES[i], String.valueOf(before + counts[i]));
                counts[i] = 0;
            }
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                saved.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException | NumberFormatException e) {
            ErrorLog.log(e);
        }
    }
}
