/*
 * Receives an async result: the response with null, or null with the exception.
 */
package ad.cache;

public interface ResponseCallback
{
    void onResult(HttpResponse response, Exception e);
}
