/*
 * Runs request.copy from the reader to the writer as a FlushOperation bound to the given Flushable
 * root. The request's result is returned as it comes.
 */
package app.filter.http;

import com.alterel.filter.HttpRequest;

import java.io.Flushable;
import java.io.Reader;
import java.io.Writer;

public class HttpRequestReaderWriter extends HttpRequest.FlushOperation {

    public final HttpRequest request;
    public final Reader reader;
    public final Writer writer;

    public HttpRequestReaderWriter(HttpRequest request, Flushable root,
            Reader reader, Writer writer) {
        super(root);
        this.request = request;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public HttpRequest execute() {
        return request.copy(reader, writer);
    }
}
