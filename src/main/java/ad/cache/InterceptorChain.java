/*
 * One link of the request chain. execute hands the request and the rest of the chain to its
 * interceptor, so later links and performRequest run only through that interceptor.
 */
package ad.cache;

import java.io.IOException;

public class InterceptorChain implements RequestHandler
{

    public final Interceptor interceptor;
    public final RequestHandler next;

    public InterceptorChain(Interceptor interceptor, RequestHandler next)
    {
        this.interceptor = interceptor;
        this.next = next;
    }

    public HttpResponse execute(HttpRequest request)
        throws IOException
    {
        return interceptor.intercept(request, next);
    }
}
