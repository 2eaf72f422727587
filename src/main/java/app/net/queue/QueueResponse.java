/*
 * Pairs a parsed result with the NetworkResponse it came from, or holds only an error. Callers
 * tell the two apart by which fields were filled, since the constructor not used leaves its fields
 * at their null defaults.
 */
package app.net.queue;

import app.net.queue.http.NetworkResponse;
import com.mintegral.msdk.base.common.net.a.a_2;

/**
 * Encapsulates a parsed response for delivery.
 * 
 * 
 * <br><br>
 * 
 * T: Parsed type of this response
 */
public final class QueueResponse<T> {
	
	/**
	* Constructor of successful response set
	*
	* @param result Parsed result from the response
	*/
	public QueueResponse(T result, NetworkResponse cacheEntry) {
		// A successful response leaves error null.
		this.result = result;
		this.cacheEntry = cacheEntry;
	}

	/**
	 * Constructor of failed response set
	 */
	public QueueResponse(a_2 error) {
		// A failed response leaves result and cacheEntry null.
		this.error = error;
	}

	/** Parsed type of this response */
	public T result = null;

	/** Network response the result was parsed from. */
	public NetworkResponse cacheEntry = null;

	/** Error of this response, if any. */
	public a_2 error = null;
}
