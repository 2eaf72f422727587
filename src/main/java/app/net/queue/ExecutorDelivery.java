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

	public final void onTake(Request2 request) {
		TextBuilder.log("network-queue-take ", request.url);
	}

	public final void onBeforeNetwork(Request2 request) {
		TextBuilder.log("network-before ", request.url);
	}

	public final void onDone(Request2 request) {
		TextBuilder.log("network-done ", request.url);
	}

	public final void onCancelled(final Request2 request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (request.listener != null) {
					request.listener.onCancel();
				}
			}
		});
	}

	public final void postResponse(final Request2 request, final Response2 response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (request.listener != null) {
					request.listener.onSuccess(response);
				}
				request.finish("done");
			}
		});
	}

	public final void postError(final Request2 request, final a_2 error) {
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
