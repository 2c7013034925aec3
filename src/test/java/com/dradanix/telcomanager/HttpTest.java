/*
 * Drives the plug-in's HTTP calls against a local MockWebServer and checks both the requests the
 * server records and the replies the plug-in sends to Unity. Replies arrive asynchronously through
 * UnityPlayer.UnitySendMessage, which logs "gameObject.method: message" under the tag "Unity", so
 * awaitMessage polls ShadowLog for an exact line. Each test gets its own server, started in setUp
 * and shut down in tearDown.
 */
package com.dradanix.telcomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private final MockWebServer server = new MockWebServer();
    private final DradanixUtils utils = DradanixUtils.instance();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // Waits for the message that the plug-in sends to Unity
    private void awaitMessage(String message) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, before failing with the log collected
        // so far.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) if (item.msg.equals(message)) return;
            Thread.sleep(50);
        }
        fail("no message " + message + " in " + ShadowLog.getLogsForTag("Unity"));
    }

    @Test
    public void getAndPostAnswerWithTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("got"));
        server.enqueue(new MockResponse().setBody("posted"));
        utils.DoGet(server.url("/get").toString());
        assertEquals("GET /get HTTP/1.1", server.takeRequest().getRequestLine());
        awaitMessage("UtilsErrorResponse.onResponse: got");
        // Worked encoding: the space becomes %20, the empty value of note stays empty, a key with
        // no = gains a trailing =, and the & separators stay.
        utils.DoPost(server.url("/post").toString(), "player=unity 3d&score=10&note=&flag");
        assertEquals("player=unity%203d&score=10&note=&flag=", server.takeRequest().getBody().readUtf8());
        awaitMessage("UtilsErrorResponse.onResponse: posted");
    }

    @Test
    public void serverDownAnswersFailure() throws Exception {
        String url = server.url("/").toString();
        // Shutting the server down first makes the connection fail, which must be reported as the
        // text failure.
        server.shutdown();
        utils.DoGet(url);
        awaitMessage("UtilsErrorResponse.onResponse: failure");
    }

    @Test
    public void timeoutCancelsAHeldCall() throws Exception {
        // NO_RESPONSE keeps the socket open without answering, so the GET stays pending;
        // takeRequest blocks until the request has reached the server, so DoTimeout runs while the
        // call is in flight.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        utils.DoGet(server.url("/held").toString());
        server.takeRequest();
        // The pending call must end with a failure reply.
        utils.DoTimeout();
        awaitMessage("UtilsErrorResponse.onResponse: failure");
    }

    @Test
    public void postWithHeaderSendsValuesAsGiven() throws Exception {
        // The POST's answer is delayed 500 ms so the GET below goes out while the POST is still in
        // flight.
        server.enqueue(new MockResponse().setBody("ok").setBodyDelay(500, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setBody("got"));
        String url = server.url("/post").toString();
        utils.DoPost(url, "sig=abc==&t=ab=cd&k=v=&flag", "X-Token", "secret");
        RecordedRequest request = server.takeRequest();
        utils.DoGet(url); // another request before the POST's answer
        // Every = inside a value becomes %3D; only the first = of each pair splits key from value.
        assertEquals("sig=abc%3D%3D&t=ab%3Dcd&k=v%3D&flag=", request.getBody().readUtf8());
        assertEquals("secret", request.getHeader("X-Token"));
        awaitMessage("UtilsErrorResponse.onResponse: ok");
        // pluginDebug lines echo the URL with the encoded body, then the header name and value.
        awaitMessage("UtilsErrorResponse.pluginDebug: URL: " + url + ", BODY : sig=abc%3D%3D&t=ab%3Dcd&k=v%3D&flag=");
        awaitMessage("UtilsErrorResponse.pluginDebug: HEADER : X-Token, HEADER BODY : secret");
    }
}
