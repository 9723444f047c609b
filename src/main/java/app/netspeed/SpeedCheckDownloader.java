/*
 * Measures download speed by running five threads that each keep fetching URLs picked at random
 * from lists read from an XML asset, moving to a backup URL after an I/O failure. The constructor
 * loads the primary and secondary URL lists; startSpeedCheck resets the counters, creates a latch
 * sized to the thread count and starts the threads. When startSpeedCheck's flag is true, every
 * read goes through the class-locked forwardProgress, which adds to one cumulative byte count and
 * lets calculateSpeed turn it into rates at most once per second. stopSpeedCheck cancels the
 * threads, and waitComplete blocks on the latch until every thread has finished.
 */
package app.netspeed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Process;
import android.util.SparseArray;

import app.activity.CursorUtil;
import app.screen.Logger;
import app.wifi.boost.speed.SpeedSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class perform test download on some pre-defined URLs with multiple
 * threads to measure the download speed
 */
public class SpeedCheckDownloader implements SpeedSource {
    /**
     * Peak and latest interval rates in bytes per second; the totals sum accepted intervals,
     * lastTime and lastBytes hold the baseline of the last accepted interval.
     */
    public int maxSpeed = 0;
    public int currentSpeed = 0;
    public long totalTime = 0;
    public long totalBytes = 0;
    public long lastTime = 0;
    public long lastBytes = 0;
    /**
     * Cumulative bytes reported by all threads, updated only inside forwardProgress under the
     * class lock so concurrent reads don't lose increments.
     */
    public long receivedBytes = 0;
    public Context context;
    public List<String> primaryUrls;
    public List<String> secondaryUrls;
    /**
     * The array length sets both the number of download threads and the latch count.
     */
    public DownloadThread[] threads = new DownloadThread[5];
    /**
     * Counts threads that have received at least one chunk; resetCounters replaces it for each
     * run.
     */
    public AtomicInteger activeCounter;
    public CountDownLatch latch;
    /**
     * Computed once when the class loads: fewer than five processors counts as low end.
     */
    public static final boolean isLowCpu = Runtime.getRuntime().availableProcessors() < 5;

    class DownloadThread extends Thread {
        public String url;
        public String backupUrl;
        /**
         * Set from startSpeedCheck's flag; when false this thread's reads never reach the speed
         * figures.
         */
        public boolean reportProgress;
        public InputStream stream;
        public boolean cancelled = false;
        /**
         * Makes each thread add itself to the active counter at most once.
         */
        public boolean counted = false;
        public CountDownLatch doneLatch;

        public DownloadThread(String url, String backupUrl, boolean activeCounter, CountDownLatch doneLatch) {
            this.url = url;
            this.backupUrl = backupUrl;
            this.reportProgress = activeCounter;
            this.doneLatch = doneLatch;
        }

        public void cancel() {
            cancelled = true;
            // Closing the stream from the caller's thread lets a read blocked on it return or
            // fail, so the loop can see the flag.
            CursorUtil.closeStream(stream);
        }

        @Override
        public void run() {
            long totalReadByte = 0;
            Logger.log("KDownloader", "Start download thread>> id:" + Process.myTid());
            // Each thread keeps starting new downloads after a fetch ends, until cancelled, so the
            // test lasts until stopSpeedCheck.
            while (!cancelled) {
                boolean urlValueSet = false;
                // Up to two attempts per round: the primary URL first, then the backup after an
                // IOException; after two failures the outer loop starts again from the primary.
                for (int retry = 0; retry < 2; ++retry) {
                    int readByte = 0;
                    InputStream in = null;
                    HttpURLConnection conn = null;
                    try {
                        String url;
                        if (urlValueSet) {
                            url = backupUrl;
                        }
                        else {
                            url = this.url;
                        }
                        Logger.log("KDownloader", "URL:" + url);
                        URL u = new URL(url);
                        conn = (HttpURLConnection) u.openConnection();

                        // Five-second limits bound how long an unresponsive server can stall one
                        // attempt.
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);

                        in = conn.getInputStream();
                        byte[] data = new byte[4096];
                        while (true) {
                            if (cancelled) {
                                // when the thread is cancelled.
                                // exit the loop
                                break;
                            }
                            readByte = in.read(data);

                            if (readByte == -1) {
                                // there is no more data to read
                                break;
                            }
                            totalReadByte += readByte;
                            if (reportProgress) {
                                // forward this read; the threads' reads add up to one total
                                forwardProgress(SpeedCheckDownloader.this, new Date().getTime(), readByte);
                            }

                            if (SpeedCheckDownloader.isLowEnd()) {
                                try {
                                    Thread.sleep(0);
                                }
                                catch (InterruptedException e) {
                                }
                            }
                            // The thread counts as active only after its first chunk has actually
                            // arrived.
                            if (!counted) {
                                SpeedCheckDownloader.getActiveCounter(SpeedCheckDownloader.this).incrementAndGet();
                                counted = true;
                            }
                        }

                        // if there is no exception, we not retry
                        break;
                    }
                    catch (IOException e) {
                        Logger.log("KDownloader", "Meet connection problem, retry count:" + retry + e.getMessage());
                        // we will try to connect again with secondary URL
                        urlValueSet = true;
                    }
                    finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                        CursorUtil.closeStream(in);
                    }
                }
            }
            // Counted down once when the thread leaves its loop; waitComplete waits for all five.
            doneLatch.countDown();
            Logger.log("KDownloader", String.format("complete download thread<< id: %d, total data received: %d", Process.myTid(), totalReadByte));
        }
    }

    /**
     * Locking the class serializes reads from all threads; the compound assignment adds this read
     * to the cumulative count and passes the new total as totalData.
     */
    public static synchronized void forwardProgress(SpeedCheckDownloader downloader, long time, long readData) {
        downloader.calculateSpeed(time, downloader.receivedBytes += readData);
    }

    public static boolean isLowEnd() {
        return isLowCpu;
    }

    /**
     * Drawn independently of the primary list, so thread t's main and backup URLs come from
     * separate lists.
     */
    public final String[] pickSecondaryUrls(int count) {
        String dummy = "";
        String[] urls = pickRandomUrls(count, secondaryUrls, dummy);
        return urls;
    }

    /**
     * lastTime starts at now, so the first interval is measured from the reset.
     */
    public final void resetCounters() {
        maxSpeed = 0;
        currentSpeed = 0;
        totalTime = 0;
        totalBytes = 0;
        lastTime = new Date().getTime();
        lastBytes = 0;
        receivedBytes = 0;
        activeCounter = new AtomicInteger(0);
    }

    public static AtomicInteger getActiveCounter(SpeedCheckDownloader m) {
        return m.activeCounter;
    }

    @Override
    public int getAverageSpeed() {
        return maxSpeed;
    }

    // poll to see if there is any active downloading thread
    public boolean hasActiveThreads() {
        // E.g. with two threads already receiving data this logs 2 and returns true.
        int count = activeCounter.get();
        Logger.log("KDownloader", "Downloading thread count: " + count);
        return count >= 1;
    }

    public final void loadUrlsFromXml() {
        final String fileName = "wifi_scan_speedtest.xml";
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Element dataElements = null;
        primaryUrls = new ArrayList<>();
        secondaryUrls = new ArrayList<>();
        try {
            DocumentBuilder dbf1 = dbf.newDocumentBuilder();
            inputStream = assets.open(fileName);
            Document doc = dbf1.parse(inputStream);
            dataElements = doc.getDocumentElement();
            // The first class element's items become primary URLs and the second's become
            // secondary, each url attribute passed through serverUrl; a parse or read failure
            // leaves the lists empty or partly filled.
            NodeList dataClass = dataElements.getElementsByTagName("class");
            Element primaryElement = (Element) dataClass.item(0);
            NodeList primaryUrlNodes = primaryElement.getElementsByTagName("item");
            for (int item = 0; item < primaryUrlNodes.getLength(); ++item) {
                Element element = (Element) primaryUrlNodes.item(item);
                primaryUrls.add(serverUrl(element.getAttribute("url")));
            }
            Element secondaryElement = (Element) dataClass.item(1);
            NodeList secondaryUrlNodes = secondaryElement.getElementsByTagName("item");
            for (int item = 0; item < secondaryUrlNodes.getLength(); ++item) {
                Element element = (Element) secondaryUrlNodes.item(item);
                secondaryUrls.add(serverUrl(element.getAttribute("url")));
            }
        }
        catch (SAXException e) {
        }
        catch (IOException e) {
        }
        catch (ParserConfigurationException e) {
        }
    }

    /** The asset names the speed-test host; the setting server.speedtest points it elsewhere. */
    public static String serverUrl(String url) {
        // Swaps the built-in host prefix for the server.speedtest system property when that
        // property is set; otherwise the URL is unchanged.
        return url.replace("http://img.vendor.example", System.getProperty("server.speedtest", "http://img.vendor.example"));
    }

    public void stopSpeedCheck() {
        // Only flags and interrupts the threads; they finish on their own, and waitComplete is the
        // way to wait for them.
        for (DownloadThread thread : threads) {
            if (thread != null) {
                thread.cancel();
                thread.interrupt();
            }
        }

        Logger.log("KDownloader", "stopSpeedCheckDownload");
    }

    public synchronized void waitComplete() {
        Logger.log("KDownloader", "waitComplete>>" + latch);
        if (latch == null) {
            // we do not even start the downloading thread
            return;
        }
        // An interrupted wait is retried, so the method returns only after the latch reaches zero.
        boolean retry = true;
        do {
            try {
                latch.await();
                retry = false;
            }
            catch (InterruptedException e) {
                retry = true;
            }
        } while (retry);

        Logger.log("KDownloader", "waitComplete<<");
    }

    public SpeedCheckDownloader(Context ctx) {
        this.context = ctx;
        loadUrlsFromXml();
    }

    /**
     * Shares its lock with waitComplete, which holds it while waiting, so a new start blocks until
     * an ongoing wait ends.
     */
    public synchronized void startSpeedCheck(boolean rssi) {
        final int count = threads.length;
        // The latch is created before any thread starts so each thread receives the one it counts
        // down.
        latch = new CountDownLatch(count);
        resetCounters();
        String[] primaryUrls = pickPrimaryUrls(count);
        String[] secondaryUrls = pickSecondaryUrls(count);
        for (int t = 0; t < count; ++t) {
            // The flag becomes each thread's reportProgress, deciding whether its reads feed the
            // speed figures.
            DownloadThread thread = new DownloadThread(primaryUrls[t], secondaryUrls[t], rssi, latch);
            threads[t] = thread;
            thread.start();
        }
        Logger.log("KDownloader", "startSpeedCheckDownload:" + rssi);
    }

    public final String[] pickRandomUrls(int count, List<String> from, String defValue) {
        int remain = from.size();
        if (remain > 0) {
            String[] result = new String[count];
            // this algorithm will build a list of random number without repeating
            SparseArray<Integer> numberMap = new SparseArray<>(count);
            Random rand = new Random();
            for (int i = 0; i < count; ++i) {
                int value = rand.nextInt(remain);
                Integer v = numberMap.get(value);
                // a value picked before is mapped to a replacement index
                String pickedUrl = from.get(v != null ? v : value);
                result[i] = pickedUrl;

                // swap the last value to the current value
                // so that the next time we will not get the same value again
                --remain;
                numberMap.put(value, remain);
            }
            return result;
        }
        else {
            // A thread given an empty string fails in new URL with MalformedURLException, an
            // IOException, so it goes on to its backup URL.
            String[] result = new String[count];
            // if nothing inside the URL list, fill the array with empty strings
            for (int i = 0; i < count; ++i) {
                result[i] = "";
            }
            return result;
        }
    }

    public final String[] pickPrimaryUrls(int count) {
        String dummy = "";
        String[] urls = pickRandomUrls(count, primaryUrls, dummy);
        return urls;
    }

    public final void calculateSpeed(long time, long totalData) {
        // E.g. 1,000,000 new bytes over 2000 ms gives 500,000 bytes per second; calls under 1000
        // ms after the baseline only grow receivedBytes, and the next accepted call measures the
        // whole span.
        int deltaTime = (int) (time - lastTime);
        int deltaData = (int) (totalData - lastBytes);
        if (deltaTime < 1000) {
            return;
        }
        lastTime = time;
        lastBytes = totalData;
        // Widening to long before multiplying by 1000 keeps large byte deltas from overflowing
        // int.
        int averageSpeed = (int) ((long) deltaData * 1000 / deltaTime);
        totalTime += deltaTime;
        totalBytes += deltaData;
        if (averageSpeed > maxSpeed) {
            maxSpeed = averageSpeed;
        }
        currentSpeed = averageSpeed;
        Logger.log("KDownloader", String.format("caculate:%d-%d-%d", maxSpeed, currentSpeed, getCurrentSpeed()));
    }

    @Override
    public int getCurrentSpeed() {
        // Overall rate across all accepted intervals; 0 before the first one.
        if (totalTime != 0) {
            int currentAverage = (int) (totalBytes * 1000 / totalTime);
            return currentAverage;
        }
        return 0;
    }
}
