package com.brinelia;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.api.address.UserApi;
import com.brinelia.app.bean.UserDetail;
import com.brinelia.server.StandInServer;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stand-in server on a free loopback port: the app's private
 * address.json (which AddressManager prefers to the bundled one) points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        try (FileOutputStream config = app().openFileOutput("address.json", 0)) {
            config.write(server.config().getBytes("UTF-8"));
        }
        AddressManager.reloadAddressConfig();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Hgj app() {
        return (Hgj) RuntimeEnvironment.getApplication();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A link tapped in the page: handed to the view's own WebViewClient. */
    protected void tapLink(android.webkit.WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        idle();
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive from worker threads). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The page at the URL as the server answers it, sent with this Cookie header (none when null). */
    protected static String fetch(String url, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URI(new URI(url).toASCIIString()).toURL().openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The link of a page with that text. */
    protected static String href(String html, String text) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue(text + " in " + html, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** The first link of the page that starts with the prefix. */
    protected static String firstLink(String page, String prefix) {
        Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(page);
        while (m.find()) {
            String href = m.group(1).replace("&amp;", "&");
            if (href.startsWith(prefix)) return href;
        }
        throw new AssertionError("no link to " + prefix + " in " + page);
    }

    /** Signs in through the app's own UserApi and HTTP client (keeping the session cookies) and saves the session as the app does. */
    protected void signIn(String mobile, String password) throws InterruptedException {
        AtomicReference<String> body = new AtomicReference<>();
        UserApi.login(mobile, password, app().getUniqueId(), "", new com.brinelia.h.net.ResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] bytes) {
                body.set(new String(bytes));
            }
        });
        waitFor(() -> body.get() != null);
        app().saveSession(JSON.parseObject(body.get(), UserDetail.class));
        assertTrue(body.get(), app().isLoggedIn());
    }
}
