/*
 * Robolectric tests of the Java side that the native library calls. AppLogger.sync performs an
 * HTTP request against a local HttpServer and reports through finishedCallback, which
 * ShadowAppLogger records as id, status and body. CrashHandler reports a thread's uncaught
 * exception before passing it on.
 */
package com.torsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obnenor.shadows.ShadowAppLogger;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The calls that the native library makes into Java, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest {
    private HttpServer server;
    private String base;
    /**
     * Filled from the server's handler threads, so additions are synchronized on the list.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        ShadowAppLogger.calls.clear();
        // Port 0 lets the system pick a free port, so base must be built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/hello", answer(200, "hello"));
        server.createContext("/missing", answer(404, "not here"));
        // Answers 302 with no body (length -1), pointing Location at /hello on the same server.
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().set("Location", base + "/hello");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (posted) {
                posted.add(body);
            }
            // Echoes the request's content type along with its body, so a test can see how sync
            // encoded a POST.
            answer(200, exchange.getRequestHeaders().getFirst("Content-Type") + " " + body)
                    .handle(exchange);
        });
        server.createContext("/slow", exchange -> {
            try {
                // 200 ms is longer than 1 ms but well inside the 1 second timeout used in
                // syncTimeoutIsInSeconds.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer(200, "late").handle(exchange);
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static HttpHandler answer(int code, String body) {
        return exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    private static String lastCall() {
        return ShadowAppLogger.calls.get(ShadowAppLogger.calls.size() - 1);
    }

    @Test
    public void syncGetAndPostReportTheAnswer() {
        // The arguments are id, URL, method, body and timeout; finishedCallback is recorded before
        // the call returns and carries the id, the status and the body text.
        AppLogger.sync(1, base + "/hello", "GET", null, 5);
        assertEquals("finishedCallback 1 200 hello", lastCall());

        AppLogger.sync(2, base + "/echo", "POST", "a=1&b=2".getBytes(StandardCharsets.UTF_8), 5);
        // A POST body goes out form-encoded as UTF-8, as the echoed content type shows.
        assertEquals("finishedCallback 2 200 application/x-www-form-urlencoded; charset=UTF-8 a=1&b=2",
                lastCall());
    }

    @Test
    public void syncFollowsRedirectsAndReportsErrors() throws IOException {
        AppLogger.sync(3, base + "/moved", "GET", null, 5);
        // The redirect is followed, so the report carries /hello's 200 and its body.
        assertEquals("finishedCallback 3 200 hello", lastCall());

        AppLogger.sync(4, base + "/missing", "GET", null, 5);
        // An error status is reported with its body, like any other status.
        assertEquals("finishedCallback 4 404 not here", lastCall());

        int closedPort;
        // Binds a free port and then closes it, so nothing listens there and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppLogger.sync(5, "http://127.0.0.1:" + closedPort + "/", "GET", null, 5);
        // A failed connection reports status 0 and an empty body.
        assertEquals("finishedCallback 5 0 ", lastCall());
    }

    @Test
    public void syncTimeoutIsInSeconds() {
        // With a 1 ms timeout the 200 ms delay would fail, so the 200 here shows that the unit is
        // seconds.
        AppLogger.sync(6, base + "/slow", "GET", null, 1);
        assertEquals("finishedCallback 6 200 late", lastCall());
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() throws InterruptedException {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Records what the crash handler hands on; the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        // The crash report is posted to this URL, which here is the echo endpoint.
        System.setProperty("torsavik.server", base + "/echo");
        RuntimeException crash = new IllegalStateException("boom");
        try {
            CrashHandler.setup(true);
            CrashHandler.initHandler();
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            // join waits until the thread has finished, including the handler that runs on it.
            thread.join();
        } finally {
            System.clearProperty("torsavik.server");
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }

        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
        // The library calls come in this order: onError with the exception text, then doUpdate,
        // and last the finishedCallback of the report post with id 0.
        assertTrue(ShadowAppLogger.calls.get(0).startsWith(
                "onError java java.lang.IllegalStateException: boom"));
        assertEquals("doUpdate", ShadowAppLogger.calls.get(1));
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).startsWith("java java.lang.IllegalStateException: boom"));
        assertTrue(lastCall().startsWith("finishedCallback 0 200 "));
    }
}
