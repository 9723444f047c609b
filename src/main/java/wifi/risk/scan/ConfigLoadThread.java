/*
 * Runs the config scan on a separate thread and stores the returned groups in the scanner's result
 * field.
 */
package wifi.risk.scan;

public class ConfigLoadThread extends Thread {
    public final WifiConfigScanner scanner;

    public ConfigLoadThread(WifiConfigScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        this.scanner.result = WifiConfigScanner.getResult(this.scanner);
    }
}
