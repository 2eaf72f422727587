package app.net.queue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.util.TextBuilder;
import app.net.queue.http.HttpStack;
import app.net.queue.http.NetworkResponse;
import com.mintegral.msdk.base.common.net.a.a_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatches requests on a thread pool.
 */
public class RequestQueue {

	/**
	 * A HashSet is not thread-safe, so every access goes through synchronized (this).
	 */
	public Set<QueueRequest> activeRequests = new HashSet<>();

	/**
	 * No core threads and no queue capacity, so each task goes straight to an idle or new thread
	 * and nothing waits in line. Idle threads end after 60 seconds.
	 */
	public ExecutorService networkExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
			new SynchronousQueue<Runnable>());

	public AtomicInteger sequenceGenerator = new AtomicInteger();

	public Context context;

	/**
	 * The delivery system for response and redirect the response to UI thread.
	 */
	public ResponseDelivery delivery;
	
	/**
	 * Creates the queue with a delivery bound to the main thread.
	 *
	 * @param context A {@link Context} whose application context is kept.
	 */
	public RequestQueue(Context context) {
		// Keeps the application context, which lives as long as the process rather than one
		// screen.
		this.context = context.getApplicationContext();
		// Results are posted through a Handler on the main looper, so they are delivered on the
		// main thread.
		delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
	}

	/**
	 * Adds a Request to the dispatch queue.
	 */
	public final void add(QueueRequest request) {
		// Tag the request as belonging to this queue and add it to the set of current requests.
		request.queue = this;
		synchronized (this) {
			activeRequests.add(request);
		}

		// Process requests in the order they are added.
		request.sequence = sequenceGenerator.incrementAndGet();

		TextBuilder.of("add-to-queue request=")
				.append(request.url)
				.toString();

        //dispatch immediately
		networkExecutor.execute(new Runnable() {
			@Override
			public void run() {

				final RequestContext entry = new RequestContext(delivery);
				entry.transport = new HttpStack(delivery);

				// Lowers this worker's priority so network work does not compete with the UI
				// thread.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				try {
					entry.delivery.onTake(request);

					// If the request has been canceled, don't bother dispatching it.
					if (request.canceled) {
						// Canceled requests still call finish, so they leave activeRequests.
						// Cancel is only checked here, before the network call.
						request.finish("network-discard-cancelled");

						entry.delivery.onCancelled(request);
						entry.delivery.onDone(request);
						return;
					}

					// Begin onBeforeNetwork task
					entry.delivery.onBeforeNetwork(request);

					// Perform the network request.
					NetworkResponse networkResponse = entry.transport.performRequest(request);

					// Parse the response here on this worker thread.
					QueueResponse<?> response = request.parseNetworkResponse(networkResponse);

					entry.delivery.postResponse(request, response);
				} catch (a_2 error) {
					entry.delivery.postError(request, error);

				} catch (Exception e) {

					TextBuilder.of("Unhandled exception ").append(e.getMessage()).toString();

					entry.delivery.postError(request, new a_2(4, null));
				}
			}
		});
	}

	/**
	 * Called from {@link QueueRequest#finish(String)}, indicating that processing of the given request
	 * has finished.
	 */
	public final void removeRequest(QueueRequest request) {
		// Remove from the set of requests currently being processed.
		synchronized (this) {
			activeRequests.remove(request);

        }
	}
}
