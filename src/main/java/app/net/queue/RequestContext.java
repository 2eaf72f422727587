/*
 * delivery is fixed at construction; transport starts null and is the only field assigned later.
 */
package app.net.queue;

import app.net.queue.http.HttpStack;

/**
 * What one dispatch of a request uses: the delivery and the transport.
 */
public final class RequestContext {
	public final ResponseDelivery delivery;
	public HttpStack transport;

	public RequestContext(ResponseDelivery delivery) {
		this.delivery = delivery;
	}
}
