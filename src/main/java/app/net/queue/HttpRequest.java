/*
 * Receives a request's parsed response, its a_2 error or its cancellation, as ExecutorDelivery
 * posts them.
 */
package app.net.queue;

import com.mintegral.msdk.base.common.net.a.a_2;

/**
 * The target of a QueueRequest, called on the main thread.
 */
public interface HttpRequest<T> {
	void onSuccess(QueueResponse<T> response);

	void onError(a_2 error);

	void onCancel();
}
