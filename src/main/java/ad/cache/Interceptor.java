/*
 * One step of a request chain: it either answers the request itself or passes it on to next.
 */
package ad.cache;

import java.io.IOException;

public interface Interceptor
{
    HttpResponse intercept(HttpRequest request, RequestHandler next)
        throws IOException;
}
