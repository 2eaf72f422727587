/*
 * Sends HTTP requests with HttpURLConnection. request wraps its arguments in an HttpRequest and
 * passes it to the registry's current chain, which runs the registered interceptors
 * outermost-first and ends in performRequest. The string variants, sendAsync and AsyncGetTask all
 * call request. performRequest follows up to five 301/302/303 redirects, carries each redirect's
 * Set-Cookie forward, and reads the body from the input or error stream. Loading the class
 * installs TlsSocketFactory as the process-wide HTTPS default and creates the shared thread pool.
 */
package ad.cache;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpClient
{
    public static final Charset CHARSET = Charset.forName("UTF-8");
    /**
     * Creating a Handler with no arguments needs a Looper on the thread that first loads this
     * class.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * Shared by all responses whose declared length is zero, so callers must not write into a
     * response body.
     */
    public static final byte[] EMPTY_BODY = new byte[0];
    public static ExecutorService executor;
    /**
     * Applied to every request before the per-request headers, so a per-request header with the
     * same name replaces it.
     */
    public Map<String, String> requestHeaders;
    /**
     * Used as both the connect and the read timeout, so each step may take up to 30 s.
     */
    public int timeoutMs;
    /**
     * While this and socketFactory are null, HTTPS connections keep the defaults; for the socket
     * factory, that default is the TlsSocketFactory set in the static block.
     */
    public HostnameVerifier hostnameVerifier;
    public SSLSocketFactory socketFactory;
    public final InterceptorRegistry interceptorRegistry;

    public HttpClient()
    {
        requestHeaders = new HashMap<>();
        timeoutMs = 30000;
        hostnameVerifier = null;
        socketFactory = null;
        // The end of every chain: once all interceptors have passed the request on, it reaches
        // performRequest.
        interceptorRegistry = new InterceptorRegistry(new RequestHandler() {
            public HttpResponse execute(HttpRequest request)
                throws IOException
            {
                return performRequest(request);
            }

        });
    }

    public final HttpResponse performRequest(HttpRequest request)
        throws IOException
    {
        // Sets a process-wide system property on each call, not a setting of this client alone.
        System.getProperties().put("http.keepAlive", "true");
        HttpURLConnection connection;
        boolean isRedirect;
        URL url;
        String cookie;
        int redirectCount;
        HttpResponse httpResponse;

        cookie = null;
        isRedirect = false;
        url = request.url;
        redirectCount = 0;
        // Each pass opens a fresh connection, and the loop repeats only for 301, 302 and 303.
        do {
            connection = (HttpURLConnection)url.openConnection();
            if(url.getProtocol().equalsIgnoreCase("https"))
            {
                HttpsURLConnection httpsConnection = (HttpsURLConnection)connection;
                if(hostnameVerifier != null)
                    httpsConnection.setHostnameVerifier(hostnameVerifier);
                if(socketFactory != null)
                    httpsConnection.setSSLSocketFactory(socketFactory);
            }

            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Only a redirect response assigns cookie, so the first hop sends no Cookie header.
            if(cookie != null)
                connection.setRequestProperty("Cookie", cookie);
            connection.setRequestProperty("Connection", "keep-alive");
            Iterator<Map.Entry<String, String>> iterator;
            if(requestHeaders != null)
            {
                for(iterator = requestHeaders.entrySet().iterator(); iterator.hasNext();)
                {
                    Map.Entry<String, String> entry = iterator.next();
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if(request.headers != null)
            {
                iterator = request.headers.entrySet().iterator();
                while(iterator.hasNext())
                {
                    Map.Entry<String, String> entry = iterator.next();
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            connection.setRequestMethod(request.method);
            // Only POST sends a body; for any other method, request.body is ignored.
            // Content-Length is set explicitly, and is 0 when the body is null.
            if(request.method.equalsIgnoreCase("POST"))
            {
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                byte body[] = request.body;
                int contentLength = 0;
                if(body != null)
                    contentLength = body.length;
                connection.setRequestProperty("Content-Length", Integer.toString(contentLength));
                if(body != null)
                {
                    OutputStream out = null;
                    try
                    {
                        out = connection.getOutputStream();
                        out.write(body);
                        out.flush();
                    }
                    finally
                    {
                        if(out != null)
                            out.close();
                    }
                }
            }
            int responseCode = connection.getResponseCode();
            if(responseCode != HttpURLConnection.HTTP_OK && (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_SEE_OTHER))
            {
                // Location is parsed with new URL(...), so it must be an absolute URL; otherwise
                // MalformedURLException, an IOException, ends the request.
                url = new URL(connection.getHeaderField("Location"));
                cookie = connection.getHeaderField("Set-Cookie");
                // The check runs before the increment. Redirects one to five see counts 0 to 4 and
                // pass; the sixth sees 5 and throws, so at most five redirects are followed.
                if(redirectCount++ >= 5)
                    throw new IOException("Circular redirection");
                isRedirect = true;
            } else
            {
                isRedirect = false;
            }
        } while(isRedirect);
        httpResponse = new HttpResponse();
        // After the loop, connection holds the final, non-redirect response.
        httpResponse.statusCode = connection.getResponseCode();
        httpResponse.statusMessage = connection.getResponseMessage();
        connection.getContentEncoding();
        httpResponse.contentType = connection.getContentType();
        connection.getHeaderFields();
        connection.getExpiration();
        connection.getLastModified();
        connection.getDate();
        // Only a declared length of exactly 0 takes this shortcut. An unknown length (-1) still
        // reads the stream.
        if(connection.getContentLength() == 0)
        {
            httpResponse.body = EMPTY_BODY;
            return httpResponse;
        }
        InputStream is = null;
        try
        {
            try
            {
                is = connection.getInputStream();
                httpResponse.body = readBody(connection, is);
            }
            catch(IOException e)
            {
                // error responses carry their body in the error stream
                InputStream err = connection.getErrorStream();
                // With no error stream, the original IOException propagates, and the caller gets
                // no response object for that status.
                if(err == null)
                    throw e;
                try
                {
                    httpResponse.body = readBody(connection, err);
                }
                finally
                {
                    err.close();
                }
            }
        }
        finally
        {
            if(is != null)
                is.close();
        }
        return httpResponse;
    }

    public HttpResponse requestFromUrl(String method, String url, byte[] body, Map<String, String> headers)
        throws IOException
    {
        // A malformed URL string fails here with MalformedURLException, before any connection is
        // opened.
        return request(method, new URL(url), body, headers);
    }

    public HttpResponse requestWithStringBody(String method, String url, String body, Map<String, String> headers)
        throws IOException
    {
        // body must not be null; it is encoded as UTF-8 before sending.
        return request(method, new URL(url), body.getBytes(CHARSET), headers);
    }

    public HttpResponse request(String method, URL url, byte[] body, Map<String, String> headers)
        throws IOException
    {
        // Reads chain without taking the lock, so each request uses whichever chain was current
        // when it started.
        return interceptorRegistry.chain.execute(new HttpRequest(method, url, body, headers));
    }

    public void addInterceptor(Interceptor interceptor)
    {
        InterceptorRegistry registry = interceptorRegistry;
        // The write lock guards only the change to the list. The chain is then rebuilt under the
        // read lock and put in place with a single assignment.
        registry.lock.writeLock().lock();
        registry.interceptors.add(interceptor);
        registry.lock.writeLock().unlock();
        // rebuild the chain so that the first registered interceptor is the outermost one
        RequestHandler handler = registry.baseHandler;
        registry.lock.readLock().lock();
        // Walking backwards wraps from the base outwards. With A then B registered, the chain is
        // A, then B, then performRequest.
        for(int i = registry.interceptors.size() - 1; i >= 0; i--)
        {
            handler = new InterceptorChain(registry.interceptors.get(i), handler);
        }
        registry.lock.readLock().unlock();
        registry.chain = handler;
    }

    public final byte[] readBody(HttpURLConnection conn, InputStream inputStream)
        throws IOException
    {
        // A known length presizes the buffer; -1 means unknown and leaves the default size.
        ByteArrayOutputStream bOut = conn.getContentLength() <= -1 ? new ByteArrayOutputStream() : new ByteArrayOutputStream(conn.getContentLength());
        byte data[] = new byte[8192];
        int nRead;
        // Reads in 8 KB chunks until the end of the stream.
        while((nRead = inputStream.read(data)) != -1) 
            bOut.write(data, 0, nRead);
        return bOut.toByteArray();
    }

    public void sendAsync(final String method, final String url, final byte[] body, final Map<String, String> headers, final ResponseCallback callback)
    {
        // Runs on the shared pool and calls callback on that worker thread. Any failure, including
        // a bad URL, arrives as the exception with a null response.
        executor.execute(new Runnable() {
            public void run()
            {
                try
                {
                    HttpResponse response = requestFromUrl(method, url, body, headers);
                    if(callback != null)
                        callback.onResult(response, null);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    if(callback != null)
                        callback.onResult(null, e);
                }
            }

        });
    }

    public void getAsync(String url, ResponseCallback callback)
    {
        // GET with no body or extra headers. A null callback stays null instead of being wrapped.
        sendAsync("GET", url, null, null, callback != null ? new ResponseCallbackWrapper(callback) : null);
    }

    public void postAsync(String url, String body, ResponseCallback callback)
    {
        // Both this and the URL overload of getAsync hand the work to the same pool that sendAsync
        // uses.
        executor.execute(new AsyncPostTask(this, "POST", url, body, null, callback));
    }

    public void getAsync(URL url, ResponseCallback callback)
    {
        executor.execute(new AsyncGetTask(this, "GET", url, null, null, callback));
    }


    static 
    {
        // Every HttpsURLConnection opened afterwards in the process uses TlsSocketFactory unless a
        // socket factory is set on that connection.
        HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory());
        // A cached pool creates threads as needed and reuses idle ones, so concurrent async
        // requests do not wait for each other.
        executor = Executors.newCachedThreadPool();
    }
}
