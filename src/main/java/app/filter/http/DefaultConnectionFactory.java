/*
 * Opens HTTP connections straight through URL.openConnection, with or without a proxy. The cast to
 * HttpURLConnection throws ClassCastException when the URL's scheme yields another connection
 * type, such as a file or jar URL.
 */
package app.filter.http;

import com.alterel.filter.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/** Default connection factory using standard {@link URL#openConnection()} */
public final class DefaultConnectionFactory implements HttpRequest.ConnectionFactory {
    @Override
    public HttpURLConnection open(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public HttpURLConnection openWithProxy(URL url, Proxy proxy) throws IOException {
        return (HttpURLConnection) url.openConnection(proxy);
    }
}
