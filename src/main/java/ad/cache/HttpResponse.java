/*
 * Mutable holder for a response's status, content type and body bytes, filled in field by field.
 */
package ad.cache;

public final class HttpResponse
{
    public int statusCode;
    public String statusMessage;
    public String contentType;
    public byte[] body;
}
