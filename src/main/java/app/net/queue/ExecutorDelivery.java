/*
 * Reports a request's steps and results for a queue. The three step hooks only log the url on the
 * calling thread, while cancel, success and error are posted to the handler, so listeners run on
 * its thread. Success and error then call finish, which removes the request from its queue; a
 * cancel does not.
 */
package app.net.queue;

import android.os.Handler;

import ad.util.TextBuilder;
import com.mintegral.msdk.base.common.net.a.a_2;

/**
 * Posts a request's results to its listener through the handler (the main thread's, in
 * RequestQueue); a delivered response or error finishes the request.
 */
public class ExecutorDelivery implements ResponseDelivery {
	public final Handler handler;

	public ExecutorDelivery(Handler handler) {
		this.handler = handler;
	}

	public final void onTake(QueueRequest request) {
		TextBuilder.log("network-queue-take ", request.url);
	}

	public final void onBeforeNetwork(QueueRequest request) {
		TextBuilder.log("network-before ", request.url);
	}

	public final void onDone(QueueRequest request) {
		TextBuilder.log("network-done ", request.url);
	}

	public final void onCancelled(final QueueRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (request.listener != null) {
					request.listener.onCancel();
				}
			}
		});
	}

	public final void postResponse(final QueueRequest request, final QueueResponse response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (request.listener != null) {
					request.listener.onSuccess(response);
				}
				// Runs after the listener check, so a request built without a listener still
				// leaves its queue once delivered.
				request.finish("done");
			}
		});
	}

	public final void postError(final QueueRequest request, final a_2 error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (request.listener != null) {
					request.listener.onError(error);
				}
				request.finish("error");
			}
		});
	}
}
