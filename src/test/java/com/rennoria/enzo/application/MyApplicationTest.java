/*
 * Runs MyApplication.onCreate a second time on the running app and checks its start-up work: a
 * device registration that reaches the gateway with app key, version and user-agent headers, STS
 * credentials kept in static fields that match the server's record, a cloud device id, and saved
 * search filters removed.
 */
package com.rennoria.enzo.application;


import org.robolectric.RuntimeEnvironment;

import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Preference keys start-up clears; each is given a value first so its removal can be seen.
     */
    private static final String[] SEARCH_FILTERS =
            {"SearchKeyWord", "startPrice", "endPrice", "pricedesc", "startAge", "endAge", "ageDesc"};

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    @Test
    public void startUpRegistersDeviceBuildsOssClientAndClearsFilters() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        GatewayServer server = Gateway.server();
        // Registrations pile up in the list, so only an entry past this count shows this
        // start-up's call.
        int registered = server.devices.size();
        for (String key : SEARCH_FILTERS) {
            SharedPreferencesUtil.saveData(app, key, "kept from the last run");
        }
        // Cleared so the wait below sees the client built again, not one left from the app's first
        // start.
        MyApplication.oss = null;

        app.onCreate();
        // Registration and credentials come back from network calls, so the looper is idled until
        // all three results are in.
        Gateway.waitUntil(() -> server.devices.size() > registered && MyApplication.oss != null
                && MyApplication.cloudDeviceId != null);

        // The newest registration is the one this start-up made.
        Map<String, String> device = server.devices.get(server.devices.size() - 1);
        assertEquals("com.rennoria.enzo", device.get("x-app-key"));
        assertEquals("1.0.0", device.get("x-app-version"));
        assertTrue(device.get("user-agent").startsWith("Android#"));
        assertTrue(server.stsCredentials.containsKey(MyApplication.accessKey));
        // Index 1 of the server's stored array for that key must equal the token the app keeps.
        assertEquals(server.stsCredentials.get(MyApplication.accessKey)[1], MyApplication.securityToken);
        assertNotNull(MyApplication.cloudDeviceId);
        for (String key : SEARCH_FILTERS) {
            // A removed key returns the "none" default, so any value still there fails with the
            // key's name as message.
            assertEquals(key, "none", SharedPreferencesUtil.getData(app, key, "none"));
        }
    }
}
