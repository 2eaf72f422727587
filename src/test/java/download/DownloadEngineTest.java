/*
 * Runs the download engine end to end against a JDK HttpServer on a loopback port. Each test first
 * configures TaskManager and CacheManager as the host does. It then builds DownloadTask objects
 * through DownloadClient's RequestBuilder and waits on a Result listener until exactly one
 * callback arrives. The server records every Range header in ranges, so tests can count network
 * fetches and check resume offsets. The volatile gate latch can hold every response until the test
 * releases it. Some tests also read or seed DownloadQueue's activeTasks and waitingTasks maps and
 * the CacheIndex to check how requests sharing one cache key are serialized and recorded.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import com.mintegral.msdk.base.download.f_2;
import com.sun.net.httpserver.HttpServer;

import download.cache.CacheConfig;
import download.cache.CacheIndex;
import download.cache.CacheInfo;
import download.cache.CacheManager;
import download.cache.DownloadCache;
import download.log.LogListener;
import download.task.DownloadQueue;
import download.task.DownloadTask;
import download.task.RequestBuilder;
import download.task.TaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    /**
     * Filled with a repeating byte pattern in setUp, so a truncated or shifted file fails
     * assertArrayEquals instead of matching by chance.
     */
    private final byte[] body = new byte[200 * 1024];
    /**
     * Holds String.valueOf of each request's Range header, so a request without one is stored as
     * the string "null". The list is synchronized because the server thread appends while the test
     * thread reads.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A zero count lets every request through at once. Tests that swap in a count of one hold the
     * handler until they count down, for at most 10 seconds. The field is volatile so the handler
     * thread sees the swapped latch.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private HttpServer server;
    private String base;

    /** Serves body at /res.bin (206 for "Range: bytes=N-"), 404 elsewhere; waits on gate first. */
    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            // The product wraps modulo 256; for example, i = 9 gives 279, stored as 23.
            body[i] = (byte) (i * 31);
        }
        // Port 0 lets the OS choose a free port, which is read back into base once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The await result is ignored, so after 10 seconds the response goes out even if
                // the gate is still closed.
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // The header is recorded before the path check, so 404 replies are counted too; the
            // retry test relies on this.
            ranges.add(String.valueOf(range));
            if (!exchange.getRequestURI().getPath().equals("/res.bin")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Removes every non-digit, so "bytes=1000-" parses to 1000; with no header the whole
            // body is sent from offset 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            // The declared length is the remaining byte count; for example, a resume from 1000
            // sends 204800 - 1000 = 203800 bytes with status 206.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            OutputStream out = exchange.getResponseBody();
            out.write(body, from, body.length - from);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Runs after the server is up, so every test starts configured with maxAge 259200000;
        // anExpiredFileIsDownloadedAgain calls this again with its own value.
        setUpLikeOpenSetAdManager(259200000L);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** The download part of OpenSetAdManager.initSdk, with the host's cache and logger. */
    private void setUpLikeOpenSetAdManager(long maxAge) {
        // The thread is started before its looper is read, because getLooper needs a running
        // thread to return a looper.
        HandlerThread dbThread = new HandlerThread("mtg_db_thread");
        dbThread.start();
        DownloadConfig.Builder builder = new DownloadConfig.Builder();
        builder.handler = new Handler(dbThread.getLooper());
        // An anonymous DownloadCache that overrides nothing.
        builder.cache = new DownloadCache() {
        };
        // Log lines are discarded.
        builder.listener = new LogListener() {
            @Override
            public void log(String tag, String message) {
            }
        };
        CacheConfig.Builder cacheBuilder = new CacheConfig.Builder();
        // Whatever value is passed decides reuse; per anExpiredFileIsDownloadedAgain, -1000 makes
        // a second request fetch the file again.
        cacheBuilder.maxAge = maxAge;
        cacheBuilder.capacity = 100L;
        CacheConfig cacheConfig = new CacheConfig(cacheBuilder);
        DownloadConfig manager = new DownloadConfig(builder);
        // initSdk does this once per process; each test gets its own files dir, so it is redone.
        DownloadClient.Holder.instance.initialized = true;
        TaskManager.getInstance().init(RuntimeEnvironment.getApplication(), manager);
        CacheManager.getInstance().configure(cacheConfig);
    }

    /**
     * Each Result records the outcome of one task and releases done on whichever of the three
     * callbacks arrives first. Its fields are volatile because callbacks can run on a thread other
     * than the test's.
     */
    private static class Result implements DownloadRequestListener<String> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String outcome;
        volatile String file;

        @Override
        public void onSuccess(DownloadRequest<String> request) {
            outcome = "success";
            file = request.fileName;
            done.countDown();
        }

        @Override
        public void onFailure(DownloadRequest<String> request, DownloadError error) {
            // Takes the message from error.exception;
            // aFailedDownloadIsRetriedThenReportedAndFreesItsKey expects it to begin with "HTTP
            // 404".
            outcome = "failure: " + error.exception.getMessage();
            done.countDown();
        }

        @Override
        public void onCancel(DownloadRequest<String> request) {
            outcome = "cancel";
            done.countDown();
        }

        Result await() throws InterruptedException {
            // Fails the test if no callback arrives within 20 seconds, and returns this so callers
            // can chain .outcome.
            assertTrue("no callback", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    /**
     * Submits a task at priority 100 by calling resolveCacheKey and returns its listener without
     * waiting, so callers choose when to block on it.
     */
    private Result request(String url) {
        Result result = new Result();
        task(url, 100, result).resolveCacheKey();
        return result;
    }

    private DownloadTask<String> task(String url, int priority, Result result) {
        DownloadRequest<String> request = new DownloadRequest<>("creative", url, "ad", priority, null);
        // The builder comes from the DownloadClient singleton, so every task shares the queue and
        // cache set up by setUpLikeOpenSetAdManager.
        RequestBuilder builder = DownloadClient.Holder.instance.newRequestBuilder(request);
        builder.listener = result;
        return builder.build();
    }

    private CacheInfo lookup(String key) throws InterruptedException {
        final CacheInfo[] found = new CacheInfo[1];
        final CountDownLatch latch = new CountDownLatch(1);
        // The index answers through a callback, so the result goes into a one-slot array and the
        // latch waits up to 5 seconds. The method returns null if nothing arrived in time.
        TaskManager.getInstance().cacheIndex.lookup(key, null, info -> {
            found[0] = info;
            latch.countDown();
        });
        latch.await(5, TimeUnit.SECONDS);
        return found[0];
    }

    @Test
    public void fetchesIntoTheCacheThenServesTheSameResourceFromIt() throws Exception {
        Result first = request(base + "/res.bin?click=1").await();
        assertEquals("success", first.outcome);
        assertArrayEquals(body, Files.readAllBytes(new File(first.file).toPath()));
        // One recorded request means the first fetch went to the network once and was not retried.
        assertEquals(1, ranges.size());

        // Another query string is the same resource: the key is the URL without its query.
        Result second = request(base + "/res.bin?click=2").await();
        assertEquals("success", second.outcome);
        assertEquals(first.file, second.file);
        assertEquals(1, ranges.size());
        // The lookup key has neither the port nor the query, and version 2 reflects the second use
        // of the entry.
        assertEquals(2, lookup("http://127.0.0.1/res.bin").version);
    }

    @Test
    public void twoRequestsForOneKeyRunOneAfterTheOther() throws Exception {
        // Holds the server so the first task stays in flight while the second is submitted.
        gate = new CountDownLatch(1);
        Result first = request(base + "/res.bin");
        Result second = request(base + "/res.bin?again");
        // With the first task stuck, the second gets no callback within 300 ms and sits alone in
        // waitingTasks.
        assertFalse(second.done.await(300, TimeUnit.MILLISECONDS));
        assertEquals(1, DownloadQueue.Holder.instance.waitingTasks.size());
        gate.countDown();
        assertEquals("success", first.await().outcome);
        assertEquals("success", second.await().outcome);
        // The second waited for the first and was then served from its file.
        assertEquals(1, ranges.size());
        // The task is released on the download thread right after its listener is told.
        for (int i = 0; i < 100 && !DownloadQueue.Holder.instance.activeTasks.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(DownloadQueue.Holder.instance.activeTasks.isEmpty());
    }

    @Test
    public void aTaskQueuedWhileItsKeyIsHandedOnWaitsForTheNext() throws Exception {
        gate = new CountDownLatch(1);
        Result nextResult = new Result(), laterResult = new Result();
        // done never runs: it is only placed in activeTasks by hand, to imitate a task that has
        // just finished.
        DownloadTask<String> done = task(base + "/res.bin", 100, new Result());
        DownloadTask<String> next = task(base + "/res.bin?next", 100, nextResult);
        DownloadTask<String> later = task(base + "/res.bin?later", 100, laterResult);
        // Set by hand because done never goes through resolveCacheKey.
        done.cacheKey = "http://127.0.0.1/res.bin";
        DownloadQueue queue = DownloadQueue.Holder.instance;
        queue.activeTasks.put(done.cacheKey, done);
        // The later task is queued from another thread just as finish hands the key on to next.
        queue.waitingTasks.put(done.cacheKey, new CopyOnWriteArrayList<DownloadTask<String>>() {
            @Override
            public DownloadTask<String> remove(int index) {
                Thread other = new Thread(later::resolveCacheKey);
                other.start();
                while (other.getState() != Thread.State.TERMINATED && other.getState() != Thread.State.BLOCKED) {
                    Thread.onSpinWait();
                }
                return super.remove(index);
            }
        });
        // With done active for the key, next goes into this custom waiting list.
        next.resolveCacheKey();
        // Releasing done triggers the hand-over, which runs the overridden remove.
        DownloadTask.release(done);
        // Waits up to about a second for later to be given a status.
        for (int i = 0; i < 100 && later.status == null; i++) {
            Thread.sleep(10);
        }
        // Only next runs; later waits for it and is then served from its file.
        assertEquals(f_2.DELAY, later.status);
        gate.countDown();
        assertEquals("success", nextResult.await().outcome);
        assertEquals("success", laterResult.await().outcome);
        // Only next reached the network; later was served from next's file.
        assertEquals(1, ranges.size());
    }

    @Test
    public void resumesAPartialFileWithARangeRequest() throws Exception {
        String key = "http://127.0.0.1/res.bin";
        CacheIndex index = TaskManager.getInstance().cacheIndex;
        // Asks the index where it keeps the file for this key. mkdirs is needed because the cache
        // directory may not exist yet in a fresh test.
        File file = index.file(null, key);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Only the first 1000 bytes are written, leaving a partial file.
        out.write(body, 0, 1000);
        out.close();
        // The saved entry carries 1000 and body.length next to the file's directory and name, with
        // a stamp 60 000 ms ahead, so the engine treats the file as an unfinished download to
        // continue.
        index.save(CacheInfo.create(base + "/res.bin", file.getParent(), file.getName(), file.getName(), null, null,
                1000, body.length, System.currentTimeMillis(), 1, System.currentTimeMillis() + 60000), null);

        Result result = request(base + "/res.bin").await();
        assertEquals("success", result.outcome);
        // Exactly one request, asking for the rest from byte 1000; the file then matches the full
        // body.
        assertEquals(Arrays.asList("bytes=1000-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anExpiredFileIsDownloadedAgain() throws Exception {
        // Reconfigures CacheManager over the @Before setup with a negative max age.
        setUpLikeOpenSetAdManager(-1000L);
        assertEquals("success", request(base + "/res.bin").await().outcome);
        assertEquals("success", request(base + "/res.bin").await().outcome);
        // Two full fetches with no Range header show the cached copy was not reused.
        assertEquals(Arrays.asList("null", "null"), ranges);
    }

    @Test
    public void aFailedDownloadIsRetriedThenReportedAndFreesItsKey() throws Exception {
        Result result = request(base + "/missing.bin").await();
        assertTrue(result.outcome, result.outcome.startsWith("failure: HTTP 404"));
        // One attempt and maxRetries (10) retries.
        assertEquals(11, ranges.size());
        // A second request for the same key still gets a failure callback, which shows the first
        // failure released the key.
        assertTrue(request(base + "/missing.bin").await().outcome.startsWith("failure: HTTP 404"));
    }
}
