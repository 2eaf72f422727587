package app.net.queue;

import com.mintegral.msdk.base.common.net.a.a_2;

/**
 * What a RequestQueue tells of a request's steps and delivers its results through;
 * ExecutorDelivery is the one kind.
 */
public interface ResponseDelivery {
	void onTake(Request2 request);

	void onBeforeNetwork(Request2 request);

	void onDone(Request2 request);

	void onCancelled(Request2 request);

	void postResponse(Request2 request, Response2 response);

	void postError(Request2 request, a_2 error);
}
