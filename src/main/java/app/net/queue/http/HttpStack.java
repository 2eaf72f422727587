/*
 * Turns a QueueRequest into a NetworkResponse over HttpURLConnection. performRequest loops over
 * attempts. send opens the connection, applies timeouts and headers, and writes any POST body. It
 * then collects the status, the headers and the body, read through the request's readResponseBody.
 */
package app.net.queue.http;

import app.net.queue.QueueRequest;
import app.net.queue.ResponseDelivery;
import com.mintegral.msdk.base.common.net.a.a_2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends a QueueRequest with HttpURLConnection: method 1 is POST with the request's body, any other is
 * GET. A status of 400 or more fails with the IOException getInputStream throws; a timeout is
 * retried as the request's RetryPolicy allows.
 */
public class HttpStack {
	public final ResponseDelivery delivery;

	public HttpStack(ResponseDelivery delivery) {
		this.delivery = delivery;
	}

	public NetworkResponse performRequest(QueueRequest<?> request) throws IOException, a_2 {
		// Only SocketTimeoutException is retried. With maxRetries 1, attempt 0 times out and
		// loops, then attempt 1 times out and rethrows, two sends in total. Any other IOException
		// or a_2 leaves at once.
		for (int attempt = 0; ; attempt++) {
			try {
				return send(request);
			} catch (SocketTimeoutException e) {
				if (attempt >= request.retryPolicy.maxRetries) {
					throw e;
				}
			}
		}
	}

	private NetworkResponse send(QueueRequest<?> request) throws IOException, a_2 {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
		connection.setConnectTimeout(request.retryPolicy.timeoutMs);
		connection.setReadTimeout(request.retryPolicy.timeoutMs);
		// Applied here rather than in the request constructor, so these defaults overwrite caller
		// headers of the same name on every attempt.
		request.addDefaultHeaders();
		for (Map.Entry<String, String> header : request.headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		byte[] body = request.getBody();
		connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
		if (request.method == 1 && body != null) {
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		int statusCode = connection.getResponseCode();
		// Header names are case-insensitive, as HTTP has them.
		Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null) {
				// Keeps only the first value of each header and skips the null key, which
				// HttpURLConnection uses for the status line.
				headers.put(header.getKey(), header.getValue().get(0));
			}
		}
		byte[] data = request.readResponseBody(new HttpBody(connection.getInputStream(), connection.getContentEncoding()), delivery);
		return new NetworkResponse(statusCode, data, headers, statusCode == HttpURLConnection.HTTP_NOT_MODIFIED);
	}
}
