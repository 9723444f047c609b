/*
 * Opens HTTP connections through java.net.URL, optionally through a given Proxy. Both casts fail
 * with ClassCastException for a URL whose connection is not HTTP.
 */
package app.net.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * A {@link HttpRequest2.ConnectionFactory} which creates {@link HttpURLConnection}
 * instances using {@link URL#openConnection()}.
 */
public final class DefaultConnectionFactory implements HttpRequest2.ConnectionFactory {

    @Override
    public HttpURLConnection openConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public HttpURLConnection openConnectionWithProxy(URL url, Proxy proxy) throws IOException {
        return (HttpURLConnection) url.openConnection(proxy);
    }

}
