package com.bridemex.tataconsumer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import server.MemberService;

/** Runs the member-service stand-in for the tests, fresh for each, and waits for its answers. */
public final class Backend {

    private static HttpServer server;
    private static int port;

    /** Starts a fresh service (on the same port as before) and points the app's settings at it. */
    public static void restart() throws Exception {
        stop();
        System.setProperty("http.keepAlive", "false");
        server = MemberService.start(port, "stubs/server/data.json");
        port = server.getAddress().getPort();
        System.setProperty("tataconsumer.url", "http://127.0.0.1:" + port);
        System.setProperty("tataconsumer.photo_url", "http://127.0.0.1:" + port + "/userUploadedPhotograph/");
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until done holds, for at most about ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
