/*
 * SSL socket factory that wraps the default TLS context's factory. On every socket it creates, it
 * narrows the enabled protocols to a list computed once at class load. The static block takes a
 * probe socket from the platform default factory and keeps its supported protocols whose names
 * lack "SSL". Each createSocket overload delegates, then applies that list through applyProtocols.
 */
package ad.cache;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory
{

    /**
     * Shared by all instances. It stays null if no probe socket was returned, and sockets then
     * keep the delegate's default protocols.
     */
    public static String protocols[];
    /**
     * Returned as-is by both cipher-suite getters.
     */
    public static String cipherSuites[];
    public SSLSocketFactory delegate;

    public TlsSocketFactory()
    {
        try
        {
            // init with three nulls takes the platform's default key managers, trust managers and
            // source of randomness.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            delegate = sslContext.getSocketFactory();
        }
        catch (GeneralSecurityException e)
        {
            // Failure to get or initialize a TLS context ends construction with an AssertionError.
            throw new AssertionError();
        }
    }

    public final void applyProtocols(SSLSocket sslSocket)
    {
        // A null list leaves the socket's enabled protocols unchanged.
        if(protocols != null)
        {
            sslSocket.setEnabledProtocols(protocols);
        }
    }

    public String[] getDefaultCipherSuites()
    {
        return cipherSuites;
    }

    public String[] getSupportedCipherSuites()
    {
        return cipherSuites;
    }

    public Socket createSocket(String host, int port)
        throws IOException
    {
        // All five overloads follow the same pattern: delegate, then restrict protocols when the
        // result is an SSLSocket. Any other Socket is returned untouched.
        Socket socket = delegate.createSocket(host, port);
        if(socket instanceof SSLSocket)
            applyProtocols((SSLSocket)socket);
        return socket;
    }

    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
        throws IOException
    {
        Socket socket = delegate.createSocket(host, port, localAddress, localPort);
        if(socket instanceof SSLSocket)
            applyProtocols((SSLSocket)socket);
        return socket;
    }

    public Socket createSocket(InetAddress host, int port)
        throws IOException
    {
        Socket socket = delegate.createSocket(host, port);
        if(socket instanceof SSLSocket)
            applyProtocols((SSLSocket)socket);
        return socket;
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
        throws IOException
    {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        if(socket instanceof SSLSocket)
            applyProtocols((SSLSocket)socket);
        return socket;
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
        throws IOException
    {
        // Layers TLS over an already connected socket. With autoClose, the given socket is closed
        // together with the new one.
        Socket socket1 = delegate.createSocket(socket, host, port, autoClose);
        if(socket1 instanceof SSLSocket)
            applyProtocols((SSLSocket)socket1);
        return socket1;
    }

    static 
    {
        SSLSocket socket;

        try
        {
            socket = (SSLSocket)SSLSocketFactory.getDefault().createSocket();
            if(socket != null)
            {
                // keep every supported protocol except the SSL ones
                List<String> socketsProtocols = new LinkedList<>();
                String supported[] = socket.getSupportedProtocols();
                int len = supported.length;
                for(int i=0; i<len; i++)
                {
                    String protocol = supported[i];
                    // The match ignores case, so SSLv3 and SSLv2Hello are dropped while TLSv1.2
                    // and TLSv1.3 are kept.
                    if(!protocol.toUpperCase().contains("SSL"))
                        socketsProtocols.add(protocol);
                }

                protocols = socketsProtocols.toArray(new String[socketsProtocols.size()]);
            }
        }
        catch(IOException e)
        {
            // An I/O failure on the probe fails class initialization, which in turn fails
            // HttpClient's static block that constructs this factory.
            throw new RuntimeException(e);
        }
    }
}
