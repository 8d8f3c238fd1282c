/*
 * Robolectric tests of HTTP client extras, run against a local JDK HttpServer whose answers carry
 * a counter that rises with each request it serves. A replayed answer therefore shows an older
 * number than a fresh one would. The first test stores requests marked with a Cache header and
 * replays them once the device is offline. The second binds HttpLogService to HttpLogCache and
 * checks that logging follows the HTTP_LOG setting and that only the ten newest entries are kept.
 */
package com.pingan.common.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pablankj.utilcode.util.Utils;
import com.pingan.common.core.env.PrivateEnvChecker;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.httplog.HttpLogManager;
import com.pingan.common.ui.log.HttpLogService;
import com.pingan.common.ui.log.http.HttpLogCache;
import com.pingan.jar.utils.SdkUtilitiesTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import paokhttp3.FormBody;
import paokhttp3.MediaType;
import paokhttp3.Request;
import paokhttp3.RequestBody;
import paokhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpExtrasTest {

    private Application app;
    private HttpServer server;
    /**
     * Rises only when the server really answers, so a number that does not advance proves a cached
     * reply.
     */
    private final AtomicInteger served = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Port 0 lets the system pick a free port, which is read back on the next lines.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"code\":0,\"data\":" + served.incrementAndGet() + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The client takes its server from this property, which is why the example host's calls
        // land on the local server; tearDown clears it so other tests are unaffected.
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop(0);
    }

    /**
     * The result starts with the Local-Cache header value (empty if absent), then the status, then
     * the body, so "1200…" means a cached replay with header value 1.
     */
    private String call(Request request) throws Exception {
        try (Response response = HttpDataSource.getInstance().getClient().newCall(request).execute()) {
            return response.header("Local-Cache", "") + response.code() + response.body().string();
        }
    }

    @Test
    public void cachedRequestIsReplayedOffline() throws Exception {
        Request cached = new Request.Builder().url("https://prod-api.example/course/list?page=1").header("Cache", "1").build();
        Request form = new Request.Builder().url("https://prod-api.example/course/detail").header("Cache", "1")
                .post(new FormBody.Builder().add("id", "7").build()).build();
        Request plain = new Request.Builder().url("https://prod-api.example/course/list?page=1").build();
        // the same form to another address, and JSON bodies, each keep their own answer
        Request otherForm = new Request.Builder().url("https://prod-api.example/course/comments").header("Cache", "1")
                .post(new FormBody.Builder().add("id", "7").build()).build();
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        Request json1 = new Request.Builder().url("https://prod-api.example/course/detail").header("Cache", "1")
                .post(RequestBody.create(json, "{\"id\":1}")).build();
        Request json2 = new Request.Builder().url("https://prod-api.example/course/detail").header("Cache", "1")
                .post(RequestBody.create(json, "{\"id\":2}")).build();
        // Five requests get 1 to 5, so a differing URL or a differing JSON body each gets its own
        // cache entry.
        assertEquals("200{\"code\":0,\"data\":1}", call(cached));
        assertEquals("200{\"code\":0,\"data\":2}", call(form));
        assertEquals("200{\"code\":0,\"data\":3}", call(otherForm));
        assertEquals("200{\"code\":0,\"data\":4}", call(json1));
        assertEquals("200{\"code\":0,\"data\":5}", call(json2));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the client answers the Cache-marked requests from its store.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Each replay keeps its first number instead of going on to 6 through 10.
        assertEquals("1200{\"code\":0,\"data\":1}", call(cached));
        assertEquals("1200{\"code\":0,\"data\":2}", call(form));
        assertEquals("1200{\"code\":0,\"data\":3}", call(otherForm));
        assertEquals("1200{\"code\":0,\"data\":4}", call(json1));
        assertEquals("1200{\"code\":0,\"data\":5}", call(json2));
        // without the header the request goes to the network as before
        assertEquals("200{\"code\":0,\"data\":6}", call(plain));
    }

    @Test
    public void httpLogCacheKeepsTheLastTenForTheLogService() throws Exception {
        HttpLogService service = Robolectric.setupService(HttpLogService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HttpLogService.class),
                service.onBind(null));
        PrivateEnvChecker.init(app);
        HttpLogCache cache = HttpLogCache.getInstance();
        // Running the main looper lets the service connection complete, after which the cache is
        // the log provider.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HttpLogManager.getProvider() == cache);
        cache.addLog(new StringBuilder("GET /off"), null);
        // Under the default configuration, logging is off and addLog keeps nothing.
        assertFalse(cache.hasLogs());

        PrivateEnvChecker.init(SdkUtilitiesTest.configured(app, "HTTP_LOG=1"));
        for (int i = 1; i <= 11; i++) {
            // Eleven entries, the last with no body.
            cache.addLog(new StringBuilder("POST /api/" + i), i == 11 ? null : new StringBuilder("body " + i));
        }
        // Ten remain, newest first: /api/11 at index 0 with its null body shown as "", /api/2 at
        // index 9, and /api/1 dropped.
        assertEquals(10, service.getLogs().size());
        assertEquals("POST /api/11", service.getLogs().get(0).getSummary());
        assertEquals("", service.getLogs().get(0).getDetail());
        assertEquals("POST /api/2", service.getLogs().get(9).getSummary());
        // Restores the default configuration so logging stays off for later tests.
        PrivateEnvChecker.init(app);
    }
}
