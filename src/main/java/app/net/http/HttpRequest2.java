package app.net.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

/**
 * Wraps one HttpURLConnection that opens lazily. Reading any response data first closes the
 * request body.
 */
public class HttpRequest2 {

    /**
     * Request exception
     */
    public static class RequestException extends RuntimeException {

        public static final long serialVersionUID = -1170466989781746231L;

        /**
         * See {@link #getCause()}
         * @param cause
         */
        public RequestException(final IOException cause) {
            super(cause);
        }

        /**
         * @see java.lang.Throwable#getCause()
         */
        @Override
        public IOException getCause() {
            // The only constructor takes an IOException, so this cast always matches the stored
            // cause.
            return (IOException) super.getCause();
        }
    }

    /**
     * Writer of a request body
     */
    public static class BodyWriter extends BufferedOutputStream {

        protected BodyWriter() {
            super(null);
        }

        // Not implemented; always throws
        public BodyWriter writeString(final String value) {
            throw null;
        }
    }

    /**
     * Interface for creating HTTP connections
     */
    public interface ConnectionFactory {

        /**
         * Default {@link ConnectionFactory}
         */
        public static final ConnectionFactory DEFAULT = new DefaultConnectionFactory();


        /**
         * Open a {@link HttpURLConnection} for given {@link URL}
         *
         * @param url
         * @return connection
         * @throws IOException
         */
        public HttpURLConnection openConnection(URL url) throws IOException;

        /**
         * Open a {@link HttpURLConnection} for given {@link URL}
         *
         * @param url
         * @param proxy
         * @return connection
         * @throws IOException
         */
        public HttpURLConnection openConnectionWithProxy(URL url, Proxy proxy) throws IOException;
    }

    /**
     * This factory is static, so replacing it changes how every later request opens its
     * connection.
     */
    public static ConnectionFactory connectionFactory = ConnectionFactory.DEFAULT;

    public HttpURLConnection connection = null;

    /**
     * URL of request
     */
    public final URL url;

    /**
     * Method of request
     */
    public final String method;

    /**
     * When true, IOExceptions from closing the body and the copied stream are swallowed.
     */
    public boolean ignoreCloseErrors = true;

    /**
     * The response is gunzipped only when this is true and Content-Encoding is exactly "gzip".
     */
    public boolean gzip = false;

    /** Output stream for request upload data */
    public BodyWriter bodyStream;

    /** Flag to indicate multi-part form data is being sent */
    public boolean multipart;

    public String proxyHost;

    public int proxyPort;

    /**
     * 8kb
     */
    public int bufferSize = 8192;

    /**
     * Create HTTP connection wrapper
     *
     * @param url
     * @param method
     * @throws RequestException
     */
    public HttpRequest2(final CharSequence url, final String method) throws RequestException {
        // A malformed URL surfaces as the unchecked RequestException instead of a checked
        // exception.
        try {
            this.url = new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RequestException(e);
        }
        this.method = method;
    }

    /**
     * Get the buffer size of the given request.
     *
     * @param request
     * @return buffer size
     */
    public static int getBufferSize(final HttpRequest2 request) {
        return request.bufferSize;
    }

    /**
     * Create a new buffered input stream for reading the response body
     *
     * <p>
     * The default implementation wraps {@link #getResponseStream()}
     *
     * @return stream
     */
    public BufferedInputStream getBufferedStream() {
        return new BufferedInputStream(getResponseStream(), bufferSize);
    }

    /**
     * Get the character set from the Content-Type header.
     *
     * @return charset or null if none
     */
    public String getCharset() {
        return getHeaderParam("Content-Type", "charset");
    }

    /**
     * Create byte array output stream
     *
     * @return stream
     */
    public ByteArrayOutputStream newBodyBuffer() {
        final int size = getContentLength();
        // Content-Length is -1 when the header is missing, and then the buffer starts at its
        // default size.
        return size > 0 ? new ByteArrayOutputStream(size) : new ByteArrayOutputStream();
    }
    /**
     * Get method
     *
     * @return string GET POST
     */
    public String getMethod()
    {
        return getConnection().getRequestMethod();
    }

    /**
     * Get response header.
     *
     * @param name of header
     * @return response header value
     * @throws RequestException
     */
    public String getHeader(final String name) {
        // The body must be finished before response headers are read.
        finishBody();
        return getConnection().getHeaderField(name);
    }

    /**
     * Get the value of the header with the given name and defaults to -1.
     *
     * @param name of header
     * @return parsed value or -1 if missing
     * @throws RequestException
     */
    public int getIntHeader(final String name) {
        return getIntHeaderOrDefault(name, -1);
    }

    /**
     * Get the value of the header with the given name.
     *
     * @param name of header
     * @param defaultValue of header
     * @return parsed value or defaultValue if missing
     * @throws RequestException
     */
    public int getIntHeaderOrDefault(final String name,final  int defaultValue) {
        finishBody();
        return getConnection().getHeaderFieldInt(name, defaultValue);
    }

    /**
     * Get parameter with the given name from the header with the given name
     *
     * @param headerName
     * @param paramName
     * @return parameter value or null if missing
     */
    public String getHeaderParam(final String headerName, final String paramName) {
        return getParamValue(getHeader(headerName), paramName);
    }

    /**
     * Get parameter with the given name from the header value
     *
     * @param headerValue
     * @param paramName
     * @return parameter value or null if missing
     */
    public String getParamValue(final String headerValue, final String paramName) {
        if (headerValue == null || headerValue.length() == 0)
            return null;

        final int length = headerValue.length();
        // The first segment before ';' is the main header value and is never matched. With no ';'
        // start becomes 0, and with a trailing ';' start equals length; both return null.
        int start = headerValue.indexOf(';') + 1;
        if (start == 0 || start == length)
            return null;

        int end = headerValue.indexOf(';', start);
        if (end == -1)
            end = length;

        while (start < end) {
            int nameEnd = headerValue.indexOf('=', start);
            if (nameEnd != -1 && nameEnd < end && paramName.equals(headerValue
                    .substring(start, nameEnd).trim())) {
                final String paramValue = headerValue.substring(nameEnd + 1, end)
                        .trim();
                final int valueLength = paramValue.length();
                if (valueLength != 0) {
                    // Quotes are stripped only when something lies between them. "\"utf-8\"" gives
                    // utf-8, while "\"\"" is returned as is. An empty value is skipped and the
                    // search continues.
                    if (valueLength > 2 && '"' == paramValue.charAt(0)
                            && '"' == paramValue.charAt(valueLength - 1))
                        return paramValue.substring(1, valueLength - 1);
                    else
                        return paramValue;
                }
            }

            // Moves on to the next ';' segment. The final segment ends at the end of the header.
            start = end + 1;
            end = headerValue.indexOf(';', start);
            if (end == -1)
                end = length;
        }

        return null;
    }


    /**
     * Flush and close output stream if one is open.
     *
     * @return this request
     * @throws IOException
     */
    public HttpRequest2 closeBody() throws IOException {
        // Nothing was written
        if (bodyStream == null)
            return this;

        if (multipart)
            bodyStream.writeString("\r\n--00content0boundary00--\r\n");

        if (ignoreCloseErrors) {
            try {
                bodyStream.close();
            } catch (IOException ignored) {
                // Ignored
            }
        } else
            bodyStream.close();
        // Clearing the stream makes later closeBody calls return at once, so headers can be read
        // repeatedly.
        bodyStream = null;
        return this;
    }

    /**
     * Finish the body of the request.
     * <p>
     * This method is called to signal that no more data will be sent by the
     * request. By default this will close the connections output stream.
     *
     * @return this request
     */
    public HttpRequest2 finishBody() {
        try {
            closeBody();
        } catch (IOException e) {
            throw new RequestException(e);
        }
        return this;
    }


    /**
     * Get the response code of the connection.
     *
     * @return int connection response code
     * @throws RequestException
     */
    public int getResponseCode()  {
        try {
            closeBody();
            return getConnection().getResponseCode();
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }


    public String getContentEncoding()
    {
        return getHeader("Content-Encoding");
    }

    /**
     * Get the 'Content-Length' header of the response
     *
     * @return response header value
     */
    public int getContentLength()
    {
        return getIntHeader("Content-Length");
    }



    public HttpRequest2 copyStream(final InputStream input,final  OutputStream output) {
        return new StreamCopier(this, input, ignoreCloseErrors, input, output)
                .call();
    }

    /**
     * Open response input stream
     *
     * @return response stream
     * @throws RequestException
     */
    public InputStream getResponseStream() {
        InputStream stream;
        // Codes below 400 read the normal stream. For 400 and above the error stream is tried
        // first, and the normal stream if that is null.
        if (getResponseCode() < 400) {
            try {
            stream = getConnection().getInputStream();
            } catch (IOException e)
            {
                throw new RequestException(e);
            }
        }else {
            stream =getConnection().getErrorStream();
            if (stream== null)
                try {
                    stream=getConnection().getInputStream();
                } catch (IOException e) {
                    // If the fallback read fails, the error is raised only when a positive
                    // Content-Length says a body exists. Otherwise an empty stream stands in for
                    // it.
                    if (getContentLength()>0)
                    {
                        throw new RequestException(e);
                    }
                    stream=new ByteArrayInputStream(new byte[0]);
                }
        }
        if (!gzip || !"gzip".equals(getContentEncoding()))
            return stream;
        try {
            return new GZIPInputStream(stream);
        }catch (IOException e)
        {
            throw new RequestException(e);
        }

    }
    /**
     * @see java.net.URLConnection#getURL()
     */
    public URL getUrl()
    {
        return getConnection().getURL();
    }
    /**
     * Get the underlying connection
     *
     * @return connection
     */
    public HttpURLConnection getConnection() {
        // The connection is opened on first use and reused afterward.
        if (connection == null)
            connection = openConnection();
        return connection;
    }


    /**
     * Open a new connection to the {@link #url}
     *
     * @return connection
     * @throws RequestException
     */
    public final HttpURLConnection openConnection() {
        try {
            final HttpURLConnection connection;
            // A non-null proxyHost routes through an HTTP proxy at proxyHost:proxyPort.
            if (proxyHost != null)
                connection = connectionFactory.openConnectionWithProxy(url,
                        createProxy());
            else
                connection = connectionFactory.openConnection(url);
            // An unknown method raises ProtocolException, an IOException, which becomes
            // RequestException.
            connection.setRequestMethod(method);
            return connection;
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    /**
     * Create proxy object with given {@link #proxyHost} and {@link #proxyPort}
     *
     * @return proxy
     */
    public final Proxy createProxy() {
        // proxyPort must be 0 to 65535, or InetSocketAddress throws IllegalArgumentException.
        return new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress(proxyHost, proxyPort));
    }


    @Override
    public String toString() {
        // This opens the connection if none exists yet.
        return getMethod() + ' ' + getUrl();
    }

    /**
     * Create GET request for given URL
     *
     * @param url
     * @return request
     */
    public static HttpRequest2 get(final CharSequence url) {
        return new HttpRequest2(url, "GET");
    }

    /**
     * Get the response body as a string
     * <p>
     * This will use the character set returned from {@link #getCharset()}.
     *
     * @return response body
     */
    public String getBodyString() {
        return getBody(getCharset());
    }

    /**
     * Get the response body as a string
     * <p>
     * This will use the given character set, or UTF-8 if none is given.
     *
     * @param charset
     * @return response body
     * @throws RequestException
     */
    public String getBody(String charset) {
        final ByteArrayOutputStream output = newBodyBuffer();
        try {
            copyStream(getBufferedStream(), output);
            // An empty or null charset falls back to UTF-8. An unknown charset name throws
            // UnsupportedEncodingException, which becomes RequestException.
            return output.toString(charsetOrDefault(charset));
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    public static String charsetOrDefault(final String charset) {
        return charset != null && charset.length() > 0 ? charset : "UTF-8";
    }

    /**
     * Set read timeout on connection to given value
     *
     * @param timeout
     * @return this request
     */
    public HttpRequest2 setReadTimeout(final int timeout) {
        getConnection().setReadTimeout(timeout);
        return this;
    }

    /**
     * Set connection timeout on connection to given value
     *
     * @param timeout
     * @return this request
     */
    public HttpRequest2 setConnectTimeout(final int timeout) {
        getConnection().setConnectTimeout(timeout);
        return this;
    }

    protected static abstract class CloseableTask<V> extends Task<V> {

        /**
         * Resource to close
         */
        public final Closeable resource;

        public final boolean closeOnFinish;

        /**
         * Create closeable task for resource
         *
         * @param resource
         * @param closeOnFinish
         *            true to silently swallow IOException on close
         */
        public CloseableTask(final Closeable resource,
                                final boolean closeOnFinish) {
            this.resource = resource;
            this.closeOnFinish = closeOnFinish;
        }

        @Override
        public void cleanup() {
            try {
                // Flushing comes before closing. A flush error is always rethrown, even when close
                // errors are being swallowed.
                if (resource instanceof Flushable)
                    ((Flushable) resource).flush();
                if (closeOnFinish)
                    try {
                        resource.close();
                    } catch (IOException ignored) {
                        // Ignored
                    }
                else
                    resource.close();
            } catch (Throwable throwable) {
                // Rethrows the original throwable unchanged, including checked ones.
                throw rethrow(throwable);
            }
        }
    }

    protected abstract static class Task<V> implements Callable<V> {

        public Task() {
        }

        /**
         * Execute task
         *
         * @return result
         * @throws IOException
         */
        public abstract V execute()
                throws IOException;

        /**
         * Cleanup work to perform via finally
         *
         * @throws IOException
         */
        public abstract void cleanup()
                throws IOException;

        /**
         * cleanup always runs. A cleanup IOException is raised only if execute did not already
         * fail with an I/O error, so the first error wins.
         */
        @Override
        public V call() {
            // Set when the task failed with an I/O error, so cleanup errors don't hide it
            boolean thrown = false;
            try {
                return execute();
            } catch (RequestException e) {
                thrown = true;
                throw e;
            } catch (IOException e) {
                thrown = true;
                throw new RequestException(e);
            } finally {
                try {
                    cleanup();
                } catch (IOException e) {
                    if (!thrown)
                        throw new RequestException(e);
                }
            }
        }
    }

    /**
     * The cast to T is erased, so checked exceptions escape without a throws clause. The return
     * type lets callers write "throw rethrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable toRethrow) throws T {
        throw (T) toRethrow;
    }

}
