/*
 * Tests the request queue over real HTTP. A local com.sun HttpServer echoes each request
 * gzip-compressed, and a RequestQueue with a three-thread PoolDispatcher sends it. The result or
 * error returns through the request's own listener methods. setUp rebuilds the RequestQueueHolder
 * singleton before every test, so no queued or active request carries over. TextRequest records
 * what arrived and whether it arrived on the main looper.
 */
package app.net.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.net.queue.http.NetworkResponse;
import app.net.queue.url.UrlConfig;

import com.mintegral.msdk.base.common.net.a.a_2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    private HttpServer server;
    private String base;

    /** /echo answers "<method> <body> <Connection header>" gzip-encoded; other paths are 404. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; base is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/echo")) {
                // A length of -1 sends the 404 with no body at all.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            InputStream in = exchange.getRequestBody();
            // A GET has an empty body, so its echo reads "GET  close" with two spaces around the
            // missing body.
            String text = exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    + " " + exchange.getRequestHeaders().getFirst("Connection");
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
            gzip.close();
            // The plain-text comparisons in the tests only pass if the queue's HTTP layer unzips
            // this gzip reply.
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            OutputStream out = exchange.getResponseBody();
            out.write(zipped.toByteArray());
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        // The queue part of OpenSetAdManager.initSdk.
        RequestQueueHolder.instance = new RequestQueueHolder();
        RequestQueueHolder.instance.requestQueue = new RequestQueue(RuntimeEnvironment.getApplication());
        // Results go out through the queue's delivery, and the tests assert that callbacks then
        // run on the main looper.
        RequestQueueHolder.instance.listener = new Dispatchers.PoolDispatcher(RequestQueueHolder.getRequestQueue().delivery, 3);
        UrlConfig.Holder.instance.init();
    }

    @After
    public void tearDown() {
        // Stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static class TextRequest extends QueueRequest<String> implements HttpRequest<String> {
        /**
         * These are volatile because they are written on whichever thread delivers and read on the
         * test thread.
         */
        volatile String result;
        volatile a_2 error;
        volatile boolean onMainThread;
        volatile boolean delivered;
        final byte[] body;

        TextRequest(int method, String url, String body) {
            super(method, url);
            // The request is its own listener, so onSuccess, onError and onCancel all land in this
            // class.
            this.listener = this;
            this.body = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        public QueueResponse<String> parseNetworkResponse(NetworkResponse response) {
            // The bytes are taken as UTF-8 text with no further parsing; by this point they are
            // already unzipped.
            return new QueueResponse<>(new String(response.data, StandardCharsets.UTF_8), response);
        }

        @Override
        public void onSuccess(QueueResponse<String> response) {
            result = response.result;
            done();
        }

        @Override
        public void onError(a_2 error) {
            this.error = error;
            done();
        }

        @Override
        public void onCancel() {
            done();
        }

        private void done() {
            // The thread flag is written before delivered, so a test that sees delivered also sees
            // the matching onMainThread value.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            delivered = true;
        }

        TextRequest send() throws InterruptedException {
            RequestQueueHolder.addRequest(this);
            // Polls up to 200 times at 25 ms, about five seconds. The main looper is idled each
            // round because Robolectric runs posted main-thread work only when idled.
            for (int i = 0; i < 200 && !delivered; i++) {
                Thread.sleep(25);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("nothing delivered", delivered);
            return this;
        }
    }

    @Test
    public void aResponseIsSentOverHttpUnzippedAndDeliveredOnTheMainThread() throws Exception {
        TextRequest get = new TextRequest(0, base + "/echo", null).send();
        // The echoed header shows that the queue sends Connection: close.
        assertEquals("GET  close", get.result);
        assertTrue(get.onMainThread);

        TextRequest post = new TextRequest(1, base + "/echo", "a=1").send();
        assertEquals("POST a=1 close", post.result);
        // Once delivered, a request no longer sits in activeRequests.
        assertTrue(RequestQueueHolder.getRequestQueue().activeRequests.isEmpty());
    }

    @Test
    public void anHttpErrorIsDeliveredAsAnErrorOnTheMainThread() throws Exception {
        TextRequest request = new TextRequest(0, base + "/missing", null).send();
        assertNull(request.result);
        assertNotNull(request.error);
        assertTrue(request.onMainThread);
        // Failed requests are also removed from activeRequests.
        assertTrue(RequestQueueHolder.getRequestQueue().activeRequests.isEmpty());
    }
}
