package com.welveza.nylotteryresults;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welveza.nylotteryresults.Utils.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Serves the tests' own JSON on 127.0.0.1:80, where the project's hosts file points the API's host
 * names. A path with no reply answers 404.
 */
public final class TestApi implements AutoCloseable {
    static final String API = "/loto_usa_api/Api/";

    private final HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    public TestApi() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public void reply(String name, String json) {
        replies.put(API + name, json);
    }

    public void clear() {
        replies.clear();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Waits until the screen has handled its reply: the loading dialog has closed. */
    public static void awaitReply() throws InterruptedException {
        await(() -> Message.sweetAlertDialog.getAlertType() != SweetAlertDialog.PROGRESS_TYPE
                || !Message.sweetAlertDialog.isShowing());
    }

    /**
     * Runs the main looper, where Volley delivers its replies, until done holds. The clock moves
     * on too, since a SweetAlertDialog closes at the end of an animation.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
