/*
 * Drives gateway calls through HttpClient and checks that exactly one callback hook runs: a known
 * api parses its body into TokenGsonBean, an unknown api runs onFailure, and a refused connection
 * runs onError. Each hook appends to the shared hooks list, and every test idles the main looper
 * until that list is non-empty, so the answer from the network thread has been delivered before
 * the asserts. The gateway server is fetched once for the class. After each test the OkHttpUtils
 * singleton is given a fresh ApiConfig again.
 */
package com.network.http;

import com.cymelio.cgtzhttp.OkHttpUtils;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.config.ApiConfig;
import com.rennoria.enzo.data.bean.TokenGsonBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A gateway call's hooks, through HttpClient and OkHttpUtils against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Hook names in the order they ran; JUnit builds a new instance per test, so "[success]" means
     * exactly one hook ran in this test.
     */
    private final List<String> hooks = new ArrayList<>();
    private TokenGsonBean parsed;

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    @After
    public void restoreConfig() {
        // The singleton keeps whatever config init last received, so without this the port-1 URL
        // installed by the error test would stay for every test after it.
        OkHttpUtils.getInstance().init(new ApiConfig(RuntimeEnvironment.getApplication()));
    }

    private HttpCallback<TokenGsonBean> recorder() {
        return new HttpCallback<TokenGsonBean>() {
            @Override
            public void onSuccess(TokenGsonBean bean) {
                parsed = bean;
                hooks.add("success");
            }

            @Override
            public void onFailure() {
                hooks.add("failure");
            }

            @Override
            public void onError(Call call, Exception e) {
                hooks.add("error");
            }
        };
    }

    @Test
    public void successParsesTheBodyIntoTheCallbacksType() {
        HttpClient.post("com.caogen.infinit.gateway.sts.token", "2", "GET", new JSONObject(), recorder());
        // The hook runs on the main looper, which waitUntil idles every 20 ms for up to 10 s.
        Gateway.waitUntil(() -> !hooks.isEmpty());
        assertEquals("[success]", hooks.toString());
        assertEquals(1, parsed.success);
        assertNotNull(parsed.getData().getAccessKeyId());
        // The key id must be one the server itself issued and recorded, not merely a non-null
        // string.
        assertTrue(Gateway.server().stsCredentials.containsKey(parsed.getData().getAccessKeyId()));
    }

    @Test
    public void aFailureStatusRunsOnFailure() {
        HttpClient.request("com.caogen.infinit.gateway.no.such.api", "2", "GET", new JSONObject(), recorder());
        Gateway.waitUntil(() -> !hooks.isEmpty());
        // The server answers the unknown api name, so the call completes and the hook is onFailure
        // rather than onError.
        assertEquals("[failure]", hooks.toString());
    }

    @Test
    public void anIoErrorRunsOnError() {
        OkHttpUtils.getInstance().init(new ApiConfig(RuntimeEnvironment.getApplication()) {
            @Override
            public String getUrl() {
                // Nothing normally listens on loopback port 1, so the connection is refused and
                // OkHttp reports an exception, which leads to onError instead of a parsed answer.
                return "http://127.0.0.1:1/api/gateway";
            }
        });
        HttpClient.post("com.caogen.infinit.gateway.sts.token", "2", "GET", new JSONObject(), recorder());
        Gateway.waitUntil(() -> !hooks.isEmpty());
        assertEquals("[error]", hooks.toString());
    }
}
