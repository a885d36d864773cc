/*
 * Sends requests through the CloudBlobRequest singleton to a local JDK HttpServer and checks what
 * each request carries. It checks the method, path, query, token header, content type and body,
 * and how response codes reach subscribers. The handler writes each request into seen and replies
 * with the status and answer fields, which tests change between calls. setUp makes RxAndroid's
 * main-thread scheduler immediate so TestSubscriber can wait on results. It also re-inits the
 * singleton and clears its token, because the singleton outlives each test. The test subscribes to
 * the default EventBus to count KickLineEvent posts.
 */
package com.drabetro.ctmediacloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.KickLineEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/**
 * Requests go to the domain stored under local_domain_cache_name (else the default), carry the
 * token, and hand the {code, data} body over whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudBlobRequestTest {
    /**
     * Server on a free local port, recreated for every test.
     */
    private HttpServer server;
    private String base;
    /**
     * The last request seen, as one line: method, URI, token header, Content-Type and body; an
     * absent header prints as null.
     */
    private String seen;
    /**
     * HTTP status the server sends with the next response.
     */
    private int status;
    /**
     * Body the server sends with the next response.
     */
    private String answer;
    /**
     * Counts KickLineEvent posts since this instance was created.
     */
    private int kicks;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read in full before replying; for a GET it is empty, so seen ends with
            // "body=".
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " token=" + exchange.getRequestHeaders().getFirst("token")
                    + " type=" + exchange.getRequestHeaders().getFirst("Content-Type") + " body=" + body;
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is passed as the content length before the body is written.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        status = 200;
        answer = "{\"code\":0,\"data\":{}}";
        // results arrive on the calling io thread instead of the main looper
        RxAndroidPlugins.getInstance().reset();
        // The hook returns Schedulers.immediate, so work meant for the main thread runs at once on
        // the thread that finished the request.
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // Clears the scheduler AndroidSchedulers already holds, so the next lookup goes through
        // the hook just registered.
        AndroidSchedulers.reset();
        // The default base ends in "/default", so a request that uses it can be told apart from
        // one sent to the stored domain.
        CloudBlobRequest.getInstance().init(RuntimeEnvironment.getApplication(), base + "/default");
        // Clears any token a previous test set, so the first request carries no token header.
        CloudBlobRequest.getInstance().setToken(null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        // Resets the scheduler hooks so later tests get the normal main-thread scheduler back.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Subscribe
    public void onKick(KickLineEvent event) {
        kicks++;
    }

    /**
     * Waits up to 10 seconds, fails on any error and returns the first value; if no value arrived,
     * get(0) throws.
     */
    private String await(TestSubscriber<String> subscriber) {
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    @Test
    public void buildsRequestsAgainstTheStoredDomain() {
        TestSubscriber<String> first = new TestSubscriber<>();
        CloudBlobRequest.getInstance().getData("/peony/v1/content", new Params(), String.class, first);
        await(first);
        // With nothing stored under the domain key, the path is appended to the init base. A null
        // token sends no header, and a GET sends no content type.
        assertEquals("GET /default/peony/v1/content token=null type=null body=", seen);

        // Once a domain is stored under this key, requests go to that domain, so "/default" no
        // longer appears in the path.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).saveKey("local_domain_cache_name", base);
        CloudBlobRequest.getInstance().setToken("t-1");
        Params params = new Params();
        params.put("pageindex", 1);
        params.put("keyword", "新 闻");
        TestSubscriber<String> get = new TestSubscriber<>();
        CloudBlobRequest.getInstance().getData("/peony/v1/search", params, String.class, get);
        await(get);
        // Params become the query string in the order they were put. Values are percent-encoded as
        // UTF-8, with a space as %20 rather than +.
        assertEquals("GET /peony/v1/search?pageindex=1&keyword=%E6%96%B0%20%E9%97%BB token=t-1 type=null body=", seen);

        TestSubscriber<String> post = new TestSubscriber<>();
        // The third argument is appended to the path as its own segment, and the body goes out
        // unchanged as JSON.
        CloudBlobRequest.getInstance().postData("/peony/v1/comment", "{\"content\":\"hi\"}", "42", String.class, post);
        await(post);
        assertEquals("POST /peony/v1/comment/42 token=t-1 type=application/json; charset=utf-8 body={\"content\":\"hi\"}", seen);

        TestSubscriber<String> put = new TestSubscriber<>();
        CloudBlobRequest.getInstance().putData("/peony/v1/account", "{\"alias\":\"a\"}", "7", String.class, put);
        await(put);
        assertEquals("PUT /peony/v1/account/7 token=t-1 type=application/json; charset=utf-8 body={\"alias\":\"a\"}", seen);

        TestSubscriber<String> form = new TestSubscriber<>();
        // The top-level fields of the JSON become form fields. The array value is sent as its JSON
        // text, percent-encoded.
        CloudBlobRequest.getInstance().postDataForm("/guzzle/v1/mp/follows", "{\"mp_user_ids\":[\"1\",\"2\"],\"type\":1}", String.class, form);
        await(form);
        assertEquals("POST /guzzle/v1/mp/follows token=t-1 type=application/x-www-form-urlencoded body=mp_user_ids=%5B%221%22%2C%222%22%5D&type=1", seen);

        TestSubscriber<String> delete = new TestSubscriber<>();
        // deleteData sends its body as JSON with no id segment in the path.
        CloudBlobRequest.getInstance().deleteData("/peony/v1/subscribe", "{\"post_id\":\"3\"}", String.class, delete);
        await(delete);
        assertEquals("DELETE /peony/v1/subscribe token=t-1 type=application/json; charset=utf-8 body={\"post_id\":\"3\"}", seen);

        // a site chosen in the drawer is read from its own base url
        TestSubscriber<String> site = new TestSubscriber<>();
        // This overload takes a base url that replaces the stored domain for this one call.
        CloudBlobRequest.getInstance().getData("/peony/v3/subsite/groups", new Params(), base + "/site", String.class, site);
        await(site);
        assertTrue(seen, seen.startsWith("GET /site/peony/v3/subsite/groups "));
    }

    @Test
    public void handsTheCodeToTheCallerAndSignsOutOn402() {
        // A non-zero code is not an error: the raw body still arrives through onNext.
        answer = "{\"code\":1,\"msg\":\"no\"}";
        TestSubscriber<String> refused = new TestSubscriber<>();
        CloudBlobRequest.getInstance().getData("/peony/v1/star", new Params(), String.class, refused);
        assertEquals(answer, await(refused));
        assertEquals(0, kicks);

        // Code 402 is also delivered whole, and in addition one KickLineEvent is posted.
        answer = "{\"code\":402,\"msg\":\"logged in elsewhere\"}";
        TestSubscriber<String> kicked = new TestSubscriber<>();
        CloudBlobRequest.getInstance().getData("/peony/v1/account/7", new Params(), String.class, kicked);
        assertEquals(answer, await(kicked));
        assertEquals(1, kicks);

        // An HTTP 500 ends the stream with one error and no value.
        status = 500;
        TestSubscriber<String> failed = new TestSubscriber<>();
        CloudBlobRequest.getInstance().getData("/peony/v1/content", new Params(), String.class, failed);
        failed.awaitTerminalEvent(10, TimeUnit.SECONDS);
        assertEquals(1, failed.getOnErrorEvents().size());
        assertEquals(0, failed.getOnNextEvents().size());
    }
}
