/*
 * Base of every queued request: it holds the url, method, headers, listener, retry policy and
 * owning queue, while subclasses supply the body and parse a NetworkResponse. HttpStack calls
 * addDefaultHeaders, getBody and readResponseBody while sending. The queue orders requests with
 * compareTo, by priority and then by sequence. Delivery calls finish to take the request out of
 * its queue.
 */
package app.net.queue;

import ad.util.TextBuilder;
import app.net.queue.http.HttpBody;
import app.net.queue.http.NetworkResponse;
import app.net.queue.util.EncodingUtils;
import com.mintegral.msdk.base.common.net.a.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Base class for all network requests.
 * 
 * <br><br>
 * 
 * T: parsed type of this response
 */
public abstract class QueueRequest<T> implements Comparable {

	/**
	 * Each request will have a tag so that you can read from logcat.
	 */
	public static final String TAG = QueueRequest.class.getSimpleName();

	/**
	 * URL of this request.
	 */
	public final String url;

	/**
	 * Request method of this request.
	 */
	public final int method;

	/**
	 * Headers of this request.
	 */
	public ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();

	/**
	 * the target which will receive the response.
	 */
	public HttpRequest<T> listener = null;

	/**
	 * flag indicate if this request has been canceled.
	 */
	public boolean canceled = false;

	/**
	 * retry policy of this request.
	 */
	public RetryPolicy retryPolicy;

	/**
	 * the queue who sent this request.
	 */
	public RequestQueue queue;

	/**
	 * each request will have its own sequence.  To make FIFO work.
	 */
	public Integer sequence;
	
	/**
	 * Set some default headers for all requests
	 */
	public final void addDefaultHeaders(){
		// Replaces any value set earlier for these two keys, so every request carries these
		// values.
		headers.remove("Connection");
		// HttpStack calls this on each attempt, just before copying headers onto the connection,
		// so any Connection or Charset header the caller set is overwritten on the wire.
		headers.put("Connection", "close");
		headers.remove("Charset");
		headers.put("Charset", "UTF-8");
	}

	/**
	 * Creates a new request with the given method.
	 *
	 * @param method the request method to use
	 * @param url URL to fetch the string at
	 */
	public QueueRequest(int method, String url) {
		this.url = url;
		this.method = method;
		// Each request gets its own RetryPolicy, so changing one request's timeout or retries
		// leaves the others at 10000 ms and one retry.
		this.retryPolicy = new RetryPolicy();
	}

	/**
	 * Creates a new request with the URL.
	 *
	 * @param method the request method to use
	 * @param url URL to fetch the string at
	 * @param listener the target which will receive the response
	 */
	public QueueRequest(int method, String url, HttpRequest<T> listener) {
		this.url = url;
		this.method = method;
		// A null listener is allowed; ExecutorDelivery checks for it before every callback.
		this.listener = listener;
		this.retryPolicy = new RetryPolicy();
	}

	/**
	 * Returns the raw POST or PUT body to be sent.
	 */ 
	public byte[] getBody() {
		// Null by default, meaning no body; subclasses that send one override this.
		return null;
	}

	/**
	 * Returns the priority of this request; 2 by default.
	 * @return the priority of this request
	 */
	public int getPriority() {
		// A higher value sorts earlier in compareTo.
		return 2;
	}

	/**
	 * Reads the whole body, unzipping it when it is gzip-encoded.
	 */
	public byte[]  readResponseBody(HttpBody httpBody,
                                     ResponseDelivery delivery) throws IOException, a_2 {
		// HttpStack passes the connection's input stream and Content-Encoding here; this method
		// never reads the delivery argument.
		final InputStream inputStream = httpBody.content;
		// Only a null stream takes the else branch; an empty stream still runs the loop and also
		// yields an empty array.
		if (inputStream != null) {
			byte[] body = null;
			ByteArrayOutputStream bufferStream = null;
			InputStream streamToClose = inputStream;
			try {
				String encoding = httpBody.getEncoding();
				// Wraps only when the encoding says gzip and the stream is not already a
				// GZIPInputStream, so content is never decompressed twice.
				if (EncodingUtils.isGzip(encoding) && !(streamToClose instanceof GZIPInputStream)) {
					streamToClose = new GZIPInputStream(streamToClose);
				}
				if (streamToClose != null) {
					bufferStream = new ByteArrayOutputStream();
					// Each read fills at most 1024 bytes, and only the n bytes actually read are
					// copied. For example, a 2500-byte body may arrive as 1024, 1024 and 452.
					byte[] b = new byte[1024];
					int n;
					while ((n = streamToClose.read(b)) != -1) {
						bufferStream.write(b, 0, n);
					}
					body = bufferStream.toByteArray();
				} else {
					throw new a_2(7, null);
				}
			} finally {
				// Closing the gzip wrapper also closes the stream it wraps. Close errors are
				// swallowed so they cannot replace the body or an earlier exception.
				try {
					if (streamToClose != null) {
						streamToClose.close();
					}
					if (bufferStream != null) {
						bufferStream.close();
					}
				} catch (IOException ignored) {
				}
			}
			// A read failure propagates as IOException once the finally block has closed the
			// streams, so body is returned only after a full read.
			return body;
		} else {
			// Null content gives an empty array rather than null.
			return (new byte[0]);
		}
	}

	/**
	 * InstanceMethod to parse networkResponse and return an parsed Response&lt;T&gt;
	 */
	public abstract QueueResponse<T> parseNetworkResponse(NetworkResponse response);
	
	/**
	 * Called to notify the finish of current {@link app.net.queue.QueueRequest}.
	 */
	public final void finish(final String tag) {
		// ExecutorDelivery passes "done" or "error" here, after the listener has run.
		TextBuilder.log("request finish with ", tag);

		// The queue is null until RequestQueue.add sets it, so before that this only logs.
		if (queue != null) {
			queue.removeRequest(this);
		}
	}

	/**
	 * Compares by priority, then by sequence.
	 */
	@Override
	public int compareTo(Object another) {
		// The cast throws ClassCastException for anything but a QueueRequest, because Comparable
		// is raw here.
		QueueRequest anotherRequest = (QueueRequest) another;
		int priority = getPriority();
		// Unboxing sequence for the subtraction needs both requests to have one set before they
		// are compared; for sequences 5 and 7 the result is -2, so the request added first leads.
		int anotherPriority = anotherRequest.getPriority();
		// With equal priority, the lower sequence (added earlier) sorts first.
		if (priority == anotherPriority) {
			// the one come first has big priority
			return sequence - anotherRequest.sequence;
		} else {
			// Higher priority sorts first. For priorities 3 and 2, 2 - 3 = -1, so the priority-3
			// request comes first.
			return anotherPriority - priority;
		}
	}
	
	/**
	 * debug string of the request
	 */
    @Override 
    public String toString() { 
        // For a live request with the default priority and sequence 5 this gives "[ ] <url> 2 5";
        // an unset sequence prints as null.
        StringBuilder sb = new StringBuilder();
        // "[X]" marks a canceled request, "[ ]" a live one.
        if ( this.canceled){
        	sb.append("[X] ");
        } else {
        	sb.append("[ ] ");
        }
        
        sb.append(this.url).append(" ") ;
        sb.append(this.getPriority()) .append(" ");
        sb.append(this.sequence);
        
        return sb.toString(); 
    }
}
