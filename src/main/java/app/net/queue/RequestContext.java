package app.net.queue;

/**
 * What one dispatch of a request uses: the delivery and the transport (an HttpStack).
 */
public final class RequestContext {
	public final ResponseDelivery delivery;
	public Object transport;

	public RequestContext(ResponseDelivery delivery) {
		this.delivery = delivery;
	}
}
