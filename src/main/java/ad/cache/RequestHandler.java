/*
 * Turns an HttpRequest into an HttpResponse, or throws IOException.
 */
package ad.cache;

import java.io.IOException;

public interface RequestHandler
{
    HttpResponse execute(HttpRequest request)
        throws IOException;
}
