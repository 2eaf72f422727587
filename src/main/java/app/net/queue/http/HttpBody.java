/*
 * Pairs a response stream with its Content-Encoding so readResponseBody can decide whether to
 * unzip; either may be null.
 */
package app.net.queue.http;

import java.io.InputStream;

/**
 * A response body stream with its Content-Encoding.
 */
public class HttpBody {
	public final InputStream content;
	public final String encoding;

	public HttpBody(InputStream content, String encoding) {
		this.content = content;
		this.encoding = encoding;
	}

	public String getEncoding() {
		return encoding;
	}
}
