/*
 * Checks how ApiRequest delivers replies to a Handler. The code passed to each request call comes
 * back as msg.what; success comes back as arg1 0 with the reply text in obj, and failure as arg1
 * -1. Replies go through a main-looper Handler that keeps a copy of the last message, and
 * awaitReply pumps the looper until one is present. serveOnly swaps AppServer for a bare
 * HttpServer returning fixed text, to see how unencrypted and non-JSON bodies are handled.
 */
package com.evvalia.media.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.evvalia.media.ServerCase;
import com.evvalia.media.config.HttpConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ApiRequestTest extends ServerCase {

    private Message reply;

    private ApiRequest request() {
        return new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the original message once
                // handleMessage returns.
                reply = Message.obtain(msg);
            }
        }, RuntimeEnvironment.getApplication());
    }

    private Message awaitReply() throws InterruptedException {
        // Up to 500 rounds of 10 ms; a timeout returns null, so the caller's next access to the
        // message fails.
        for (int i = 0; i < 500 && reply == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return reply;
    }

    /** Answers every request with the given body, unencrypted. */
    private void serveOnly(String body) throws Exception {
        // Port 0 picks a free port, bound to loopback only.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        // From here on the client talks to this server instead of AppServer.
        HttpConfig.init("http://127.0.0.1:" + other.getAddress().getPort() + "/");
    }

    @Test
    public void replyReachesTheHandlerDecryptedUnderItsCode() throws Exception {
        request().requestUserInfo(1);
        Message msg = awaitReply();
        assertEquals(1, msg.what);
        assertEquals(0, msg.arg1);
        assertEquals(200, JSON.parseObject((String) msg.obj).getIntValue("ret"));
        // The server returned a user with a non-empty uid.
        assertEquals(JSON.parseObject((String) msg.obj).getJSONObject("data").getString("uid").length() > 0, true);
    }

    @Test
    public void serverDownGivesMinusOneAndTheToast() throws Exception {
        // With the server stopped, the connection fails.
        server.stop();
        request().requestRecommend(2);
        Message msg = awaitReply();
        assertEquals(2, msg.what);
        assertEquals(-1, msg.arg1);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainReplyIsPassedOnAndInvalidOneGivesMinusOneWithoutToast() throws Exception {
        serveOnly("{\"ret\":200,\"msg\":\"ok\"}");
        request().requestUserInfo(1);
        assertEquals("{\"ret\":200,\"msg\":\"ok\"}", awaitReply().obj);

        // Cleared so that awaitReply waits for the second reply instead of returning the first.
        reply = null;
        serveOnly("<html>busy</html>");
        request().requestUserInfo(1);
        Message msg = awaitReply();
        assertEquals(-1, msg.arg1);
        assertNull(msg.obj);
        // A body that is not JSON fails quietly: arg1 is -1, there is no object and no toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
