/*
 * State behind HttpClient's interceptor chain: the registered interceptors, a lock for them, the
 * final handler, and the composed chain. The chain equals the base handler until addInterceptor
 * rebuilds it.
 */
package ad.cache;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InterceptorRegistry
{

    public final ArrayList<Interceptor> interceptors;
    public ReentrantReadWriteLock lock;
    public RequestHandler baseHandler;
    public RequestHandler chain;

    public InterceptorRegistry(RequestHandler baseHandler)
    {
        interceptors = new ArrayList<>();
        lock = new ReentrantReadWriteLock();
        this.baseHandler = baseHandler;
        chain = baseHandler;
    }
}
