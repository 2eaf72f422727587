/*
 * Carries what HttpStack read so parseNetworkResponse can turn it into a result. HttpStack sets
 * notModified for status 304 and stores the first value of each header name.
 */
package app.net.queue.http;

import java.util.Map;

/**
 * A response as it came off the network: status, body and headers (one value per name).
 */
public class NetworkResponse {
	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;
	public final boolean notModified;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
		this.notModified = notModified;
	}
}
