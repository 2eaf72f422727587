package ad.cache;

import com.bravalin.sdk.EncryptionInterceptor;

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
        return ((EncryptionInterceptor) interceptor).intercept(request, next);
    }
}
