package com.brinelia;

import com.brinelia.app.AddressManager;
import com.brinelia.app.activity.FeedBackActivity;
import com.brinelia.app.api.address.MessageApi;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.h.net.ResponseCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The URL map every page and call resolves through, and the HTTP path every server job rests on
 * (the app's calls are made from a screen, which the handlers report to).
 */
public class CoreTest extends AppTestBase {

    @Test
    public void linkNamesResolveByTheirHostRule() {
        assertEquals(server.origin() + "/wap/home.html", AddressManager.resolveUrl("HOME"));
        assertEquals(server.origin() + "/api/message_msgklass", AddressManager.resolveUrl("MESSAGE_MSGKLASS"));
        // The map also works the other way: keyed by the full URL, it gives back the link's name.
        assertEquals("MINE", AddressManager.getUrlMap().get(server.origin() + "/wap/mine.html").getName());
    }

    /** Records what a JsonResponseHandler hands on. */
    static class Recorder implements ResponseCallback {
        /**
         * Null until a callback fires; then it holds an ApiResponse from either success overload,
         * or the failure message.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void success(ApiResponse response) {
            result.set(response);
        }

        @Override
        public void success(ApiResponse response, int position) {
            result.set(response);
        }

        @Override
        public void failed(String msg) {
            result.set(msg);
        }
    }

    @Test
    public void aServerAnswerReachesTheHandlersSuccessPathParsed() throws Exception {
        // Signs in first so that the request carries the session cookies kept by the app's HTTP
        // client.
        signIn("13800000001", "123456");
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        Recorder recorder = new Recorder();
        MessageApi.getMessageClasses(new JsonResponseHandler(recorder));
        // Answers arrive on worker threads, so this polls until the Recorder holds a result.
        waitFor(() -> recorder.result.get() != null);
        ApiResponse response = (ApiResponse) recorder.result.get();
        assertEquals(200, response.getStatus());
        // The data is passed as the assertion message, so a failure shows the raw JSON.
        assertTrue(response.getData(), response.getData().contains("\"klass\":\"logistics\""));
    }

    @Test
    public void aFailedRequestReachesTheFailedPath() throws Exception {
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        Recorder recorder = new Recorder();
        HttpClient.get(server.origin() + "/no/such/path", new JsonResponseHandler(recorder, false, false));
        waitFor(() -> recorder.result.get() != null);
        // Only failed stores a String, so its type alone proves the failure path ran.
        assertTrue(recorder.result.get() instanceof String);
    }
}
