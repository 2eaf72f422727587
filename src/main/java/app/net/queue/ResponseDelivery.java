/*
 * The first three hooks mark a request's progress from being taken to being done; the last three
 * carry how it ends: a cancel, a parsed response or an a_2 error.
 */
package app.net.queue;

import com.mintegral.msdk.base.common.net.a.a_2;

/**
 * What a RequestQueue tells of a request's steps and delivers its results through;
 * ExecutorDelivery is the one kind.
 */
public interface ResponseDelivery {
	void onTake(QueueRequest request);

	void onBeforeNetwork(QueueRequest request);

	void onDone(QueueRequest request);

	void onCancelled(QueueRequest request);

	void postResponse(QueueRequest request, QueueResponse response);

	void postError(QueueRequest request, a_2 error);
}
