/*
 * Runs a rule JSON download on its own thread: run calls the base Thread run, then creates a new
 * downloader and calls its startDownloadImp, so the download happens on this thread.
 */
package permission.download;

import com.alterel.security.accessibilitysuper.modle.rulebean.download.RuleJsonDownloader;

public class RuleDownloadThread extends Thread {

    private final RuleJsonDownloader downloader;

    public RuleDownloadThread(RuleJsonDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        super.run();
        RuleJsonDownloader downloader = new RuleJsonDownloader();
        downloader.startDownloadImp();
    }
    
}
