/*
 * Tests the app's startup wiring and its update check under Robolectric, with MockWebServer as the
 * update host. serve queues one reply and writes that server's address to the "host" preference
 * that AppConfig.getHost reads on every call, so it must run before check. check starts
 * HttpUtil.checkupdate and waits until the callback has run, draining the main looper, where the
 * request posts its callbacks.
 */
package cc.lorneto.app;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    /** Runs one update check to its callback. */
    static HttpUtil.VersionBean check() throws InterruptedException {
        // A list rather than a plain local, so that a null VersionBean still counts as an answer:
        // the loop below waits for the list to be non-empty, not for a non-null value.
        List<HttpUtil.VersionBean> result = new ArrayList<>();
        HttpUtil.checkupdate(new HttpUtil.CommonCallback<HttpUtil.VersionBean>() {
            @Override
            public void callback(HttpUtil.VersionBean versionBean) {
                result.add(versionBean);
            }
        });
        // Callbacks posted to the main looper run only when it is idled here; there is no timeout,
        // so a callback that is never called hangs the test.
        while (result.isEmpty()) {
            Thread.sleep(10);
            idleMainLooper();
        }
        return result.get(0);
    }

    private static MockWebServer serve(String body) {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(body));
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the new host is stored
        // before check runs.
        MyApp.sInstance.getSharedPreferences("config", 0).edit()
                .putString("host", "http://localhost:" + server.getPort()).commit();
        return server;
    }

    @Test
    public void startBuildsTheClientThatOkGoUses() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.sInstance);
        assertTrue(OkGo.getInstance().getOkHttpClient().cookieJar() instanceof CookieJarImpl);
        assertEquals(5000, OkGo.getInstance().getOkHttpClient().connectTimeoutMillis());
    }

    @Test
    public void checkParsesTheVersionFromTheCurrentHost() throws Exception {
        String json = "{\"desc\":\"d\",\"hosts\":[\"h\"],\"index\":3,\"url\":\"u\",\"version\":\"1\"}";
        MockWebServer server = serve(json);
        // fastjson writes fields in alphabetical order with no spaces, and the input is already in
        // that form, so the round trip must give back the same string.
        assertEquals(json, JSON.toJSONString(check()));
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/common/client close", request.getPath() + " " + request.getHeader("Connection"));
        // A second server gets a new port, so this passes only if the next check follows the
        // updated host.
        serve("{\"version\":\"2\"}");
        assertEquals("2", check().getVersion());
    }

    @Test
    public void checkGivesNullOnBadBodyOrNoServer() throws Exception {
        MockWebServer server = serve("not json");
        assertNull(check());
        // Once the server is shut down, the request fails to connect, and check must still return
        // null rather than hang.
        server.shutdown();
        assertNull(check());
    }
}
