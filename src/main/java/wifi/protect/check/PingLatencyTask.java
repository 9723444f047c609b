/*
 * Measures ping latency and packet loss by launching one short-lived system ping process per probe
 * and reading every process's output only after all have been started. runCheck calls pingHosts,
 * which takes its commands from buildPingCommands, which in turn takes its hosts from
 * getPingTargets. pingHosts cycles through those commands, reads each latency with
 * readPingLatency, and folds the values into a PingResult. runCheck puts that result into a
 * ResultBundle and reports it under both categories.
 */
package wifi.protect.check;

import app.cloud.store.ConfigHelper;
import app.screen.Logger;
import app.screen.NetworkUtils;
import wifi.risk.scan.WifiScanResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Ping a given target to measure ping latency and packet loss.
 */
public class PingLatencyTask extends ProtectCheck {
    public PingLatencyTask(){
        super("wifi_protect_ping", 2);
    }

    /**
     * Reads a comma-separated host list from config; a null value, or a list where no entry passes
     * isPingTarget, falls back to the single built-in host. E.g. " a.com , -x, b.com" splits into
     * " a.com", "-x" and "b.com"; after trimming, "-x" is logged and skipped, giving {a.com,
     * b.com}.
     */
    public final String[] getPingTargets() {
        String[] ips = {"img.vendor.example"};
        String checkIps = ConfigHelper.getStringValue(9, "wifi", "ping_test_urls", null);
        if (checkIps == null) {
            return ips;
        }
        //ip list is delimited by comma
        ArrayList<String> targets = new ArrayList<>();
        for (String target : checkIps.split("\\s*,\\s*")) {
            String host = target.trim();
            if (isPingTarget(host)) {
                targets.add(host);
            } else {
                Logger.log("WiFiProtect", "skip ping target:" + target);
            }
        }
        return targets.isEmpty() ? ips : targets.toArray(new String[0]);
    }

    /**
     * The host is appended to a command string that Runtime.exec splits on whitespace, so a
     * leading '-' or an embedded space would turn into extra options or arguments for ping.
     */
    private static boolean isPingTarget(String host) {
        if (host.isEmpty() || host.charAt(0) == '-') {
            return false;
        }
        for (int i = 0; i < host.length(); ++i) {
            if (Character.isWhitespace(host.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    @Override
    public CheckType getCategory(int index) {
        // Index 2 is PACKET_LOSS; index 1 and any other index are PING_LATENCY.
        switch (index) {
            case 1:
                return CheckType.PING_LATENCY;
            case 2:
                return CheckType.PACKET_LOSS;
            default:
                return CheckType.PING_LATENCY;
        }
    }

    @Override
    public WifiScanResult runCheck(TaskContext taskContext) {
        WifiScanResult result = new WifiScanResult();
        //report info
        ResultBundle resultBundle = new ResultBundle();
        taskContext.report(1, null);
        taskContext.report(2, null);

        // Ten single-packet pings, started 500 ms apart, each with a 1 s reply timeout and a
        // 512-byte payload.
        PingResult pingResult = pingHosts(10, 500, 1, 512);
        // The total stays 0 when every ping failed, and also when every reply parsed as exactly 0,
        // so both cases take the state 3 path. The returned result carries no flags in either
        // branch; the outcome travels only through the bundle.
        if (pingResult.getLatencyTotal() > 0){
            resultBundle.put(CheckType.PING_LATENCY.toString(), pingResult);
            resultBundle.putDouble(CheckType.PACKET_LOSS.toString(), pingResult.getPacketLoss());
            taskContext.reportWithState(1, 2, resultBundle);
            taskContext.reportWithState(2, 2, resultBundle);
        }
        else{
            //failed to ping any host. report offline status
            Logger.log("WiFiProtect", "Fail to get ping result");
            taskContext.reportWithState(1, 3, resultBundle);
            taskContext.reportWithState(2, 3, resultBundle);
        }
        return result;
    }

    /**
     * Commands are reused round-robin, so 3 commands and count 10 run indexes 0,1,2,0,1,2,0,1,2,0.
     * A launch that fails is dropped and not counted in testCount.
     */
    public final PingResult pingHosts(int count, int sleep, int timeoutInSecond, int packageSize) {
        String[] cmds = buildPingCommands(timeoutInSecond, packageSize);
        int cmdIndex = 0;
        ArrayList<Process> pingProcess = new ArrayList<>(count);
        ArrayList<String> cmdUsed = new ArrayList<>(count);
        int maxCmdCount = cmds.length;
        for (int i = 0; i < count; ++i) {
            if (cmdIndex >= maxCmdCount) {
                cmdIndex = 0;
            }

            String cmd = cmds[cmdIndex++];
            //start a ping
            Process ping = execPing(cmd);
            if (ping != null) {
                pingProcess.add(ping);
                cmdUsed.add(cmd);
            }
            try {
                // There is no sleep after the last launch, so 10 pings at 500 ms apart take about
                // 4.5 s to start.
                if (i + 1 < count) {
                    Thread.sleep(sleep);
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored, every started process is killed, and a
                // zero-total result is returned, which sends runCheck down its failure path.
                Thread.currentThread().interrupt();
                for (Process started : pingProcess) {
                    started.destroy();
                }
                return new PingResult(0, 0, 0, NetworkUtils.INVALID_LATENCY);
            }
        }

        //gather result
        double totalLatency = 0;
        // Starts at the invalid marker so that the first valid latency replaces it; if no ping
        // succeeds, the marker is kept.
        double maxLatency = NetworkUtils.INVALID_LATENCY;
        int lostCount = 0;
        int testCount = pingProcess.size();
        for (int i = 0; i < testCount; ++i) {
            Process ping = pingProcess.get(i);
            double latency = readPingLatency(ping);
            Logger.log("WiFiProtect", "cmd:"+cmdUsed.get(i)+", latency:"+latency);

            // A negative parsed value counts as a lost ping. E.g. latencies 20, -1 and 30 give a
            // total of 50, a max of 30 and 1 lost.
            if (latency >=0) {
                totalLatency += latency;
                if (maxLatency < latency) {
                    maxLatency = latency;
                }
            }
            else {
                ++lostCount;
            }

            ping.destroy();
        }
        PingResult result = new PingResult(testCount, lostCount, totalLatency, maxLatency);
        Logger.log("WiFiProtect", "result - " + result);
        return result;
    }

    /**
     * Blocks until the process closes its output, then parses the whole text with
     * NetworkUtils.parsePingLatency. A read error returns INVALID_LATENCY without parsing, and in
     * that case the process is left for the caller to destroy.
     */
    public final float readPingLatency(Process p) {
        float result;
        InputStream inputStream = p.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        char[] buf = new char[4096];
        int len = 0;
        StringBuilder result_r = new StringBuilder();
        try {
            // The loop reads until end of stream; with a 4096-char buffer, read never returns 0.
            while ((len = reader.read(buf)) > 0) {
                result_r.append(buf, 0, len);
            }
        } catch (IOException e) {
            Logger.log("WiFiProtect","fail to get ping result " + e);
            result = NetworkUtils.INVALID_LATENCY;
            return result;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        p.destroy();
        Logger.log("WiFiProtect","ping output:" + result_r);
        result = NetworkUtils.parsePingLatency(result_r.toString());

        return result;
    }

    /**
     * The fixed options are formatted once, e.g. a timeout of 1 and a size of 512 give
     * "/system/bin/ping -c 1 -W 1 -s 512 ", and each target is appended to that. The order starts
     * at a random target and wraps, so {a, b, c} with a start of 1 becomes {b, c, a}.
     * getPingTargets never returns an empty array, so nextInt is never given 0.
     */
    public final String[] buildPingCommands(final int timeoutInSecond, final int packageSizeInByte) {
        String cmdTemplate = "/system/bin/ping -c 1 -W %d -s %d ";

        cmdTemplate = String.format(cmdTemplate, timeoutInSecond, packageSizeInByte);
        int cmdIndex = 0;
        String[] cmds;
        {
            String[] pingTargets = getPingTargets();
            int count = pingTargets.length;
            cmds = new String[count];
            //randomly use one of ping target as the start one.
            cmdIndex = new Random().nextInt(count);
            for (int i = 0; i < count; ++i) {
                if (cmdIndex >= count) {
                    cmdIndex = 0;
                }

                String cmd = cmdTemplate + pingTargets[cmdIndex++];
                cmds[i] = cmd;
            }
        }

        return cmds;

    }

    /**
     * Returns null when exec throws; pingHosts skips a null process.
     */
    public final Process execPing(String cmd) {
        Logger.log("WiFiProtect", "run cmd:" + cmd);
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            Logger.log("WiFiProtect", "Fail to ping, cmd:"+cmd + e);
        }

        return p;
    }

}
