package app.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.download.DownloadServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final List<Object> results = new ArrayList<Object>();

    final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onSuccess(String path) {
            results.add(path);
        }

        @Override
        public void onFailure(int code) {
            results.add(code);
        }
    };

    @Test
    public void savesTheWholeFileUnderItsNameOrReportsTheCode() throws Exception {
        String server = "http://127.0.0.1:" + DownloadServer.start(0).getAddress().getPort();
        String dir = folder.getRoot().getPath() + "/";
        ResourceDownloader downloader = new ResourceDownloader();

        downloader.downloadFile(dir, server + "/files/sample.apk", callback);
        downloader.downloadFile(dir, server + "/files/missing.png", callback);

        assertEquals(dir + "sample.apk", results.get(0));
        assertArrayEquals(Files.readAllBytes(new File("stubs/download-server/files/sample.apk").toPath()),
                Files.readAllBytes(new File(dir, "sample.apk").toPath()));
        assertEquals(404, results.get(1));
        assertFalse(new File(dir, "missing.tmp").exists());
    }

    @Test
    public void savesAFileSentWithoutContentLength() throws Exception {
        final byte[] body = "chunked body".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/chunked.png", exchange -> {
            // length 0: sent chunked, with no Content-Length
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String dir = folder.getRoot().getPath() + "/";
            new ResourceDownloader().downloadFile(dir,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/files/chunked.png", callback);

            assertEquals(dir + "chunked.png", results.get(0));
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "chunked.png").toPath()));
        } finally {
            server.stop(0);
        }
    }
}
