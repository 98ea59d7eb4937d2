/*
 * Integration tests that start CoachAndCollect against a StandInServer hub created afresh for each
 * test. created loads AppDefaults so both the hub and trip service URLs point at that server and
 * sets the registration secret; startWithSecret then publishes device type and customer data
 * before calling start. The binder registers with the hub and then exposes a token fetcher and a
 * configuration manager, which the tests poll for with timeouts because startup runs on other
 * threads. The tests cover a restart that reuses its registration, a refused secret, and customer
 * updates that arrive before the device type.
 */
package com.dalraren.tfp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.dalraren.tfp.common.player.VnomicsAndroidSoundPlayer;
import com.dalraren.tfp.wrappers.audio.AndroidResourceTranslator;
import com.dalraren.tfp.wrappers.context.AndroidContext;
import com.dalraren.tfp.wrappers.crashlytics.CrashlyticsApi;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CoachAndCollectStartupTest {

    private StandInServer hub;
    private final AndroidContext context = new AndroidContext(RuntimeEnvironment.getApplication());
    private final Map<String, String> reported = new ConcurrentHashMap<>();

    @Before
    public void startHub() throws Exception {
        hub = new StandInServer(0, "right-secret");
        hub.start();
        // the device's media player knows the length of each coaching sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        new AndroidResourceTranslator();
        new VnomicsAndroidSoundPlayer(context);
        // the crash reporter's context values
        new CrashlyticsApi() {
            @Override
            public void setContextValue(String key, String value) {
                reported.put(key, value);
            }
        };
    }

    @After
    public void stopHub() {
        hub.stop();
    }

    private CoachAndCollect created(String secret) throws Exception {
        // The secret is pasted into the JSON without escaping, so it must not contain quotes or
        // backslashes.
        AppDefaults.load(new ByteArrayInputStream(("{\"tfphub.url\":\"" + hub.getUrl() + "\",\"tripService.url\":\""
                + hub.getUrl() + "\",\"tfphub.registration.secret\":\"" + secret + "\"}").getBytes(StandardCharsets.UTF_8)));
        return new CoachAndCollect(context, new UniqueDeviceInfo("id", "maker", "model", "15"), null);
    }

    private CoachAndCollect startWithSecret(String secret) throws Exception {
        CoachAndCollect cnc = created(secret);
        // Both device type and customer are published before start, so the binder has both values
        // as soon as it begins.
        cnc.updateDeviceTypeData(new DeviceTypePartnerData().withDeviceType("pulse-android"));
        cnc.updateCustomerData(new CustomerPartnerData().withFleetId("FLEET1").withPartnerName("truefuellite"));
        cnc.start();
        return cnc;
    }

    @Test
    public void registersOnceThenHoldsTokenFetcherAndConfiguration() throws Exception {
        CoachAndCollect cnc = startWithSecret("right-secret");
        // Each future is read with a 10 s timeout so a stalled startup fails the test instead of
        // hanging it.
        assertNotNull(cnc.getConfigurationManager().get(10, TimeUnit.SECONDS));
        assertFalse(cnc.getBearerToken().get(10, TimeUnit.SECONDS).isEmpty());
        await(cnc::isReady);
        assertNotNull(cnc.binder.getTokenFetcher());
        String deviceId = cnc.binder.getPartnerRegisterer().getRegistrationData().getUniqueDeviceId();
        cnc.stop();
        await(cnc::isStopped);
        // a stopped binder no longer follows the customer
        cnc.updateCustomerData(new CustomerPartnerData().withFleetId("FLEET1").withPartnerName("pulse"));
        assertTrue(reported.get("customer").contains("truefuellite"));

        // a second start runs to the end and reuses the stored registration
        cnc.start();
        assertNotNull(cnc.getConfigurationManager().get(10, TimeUnit.SECONDS));
        assertNotNull(cnc.binder.getTokenFetcher());
        assertEquals(deviceId, cnc.binder.getPartnerRegisterer().getRegistrationData().getUniqueDeviceId());
        // Two starts but one registration on the hub, and the same device id, because the second
        // start reuses the stored registration.
        assertEquals(1, hub.getRegistrations());
        cnc.stop();
    }

    @Test
    public void aWrongRegistrationSecretLeavesStartupWithoutAProcessor() throws Exception {
        CoachAndCollect cnc = startWithSecret("wrong-secret");
        // Polls every 20 ms for up to 10 s until the hub has refused a registration, then waits
        // another 500 ms so startup has reacted before the checks.
        long deadline = System.currentTimeMillis() + 10_000;
        while (hub.getRefusedRegistrations() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        assertEquals(1, hub.getRefusedRegistrations());
        assertNull(cnc.processor);
        assertNull(cnc.binder.getConfigurationManager());
        // whoever waits for the configuration is released
        assertThrows(CancellationException.class, () -> cnc.getConfigurationManager().get(10, TimeUnit.SECONDS));
        assertFalse(cnc.isReady());
    }

    @Test
    public void repeatedCustomerUpdatesWhileWaitingStillWaitForTheDeviceType() throws Exception {
        // Unlike startWithSecret, nothing is published before start; the sleeps let the binder
        // begin waiting and then see two identical customer updates before the device type
        // arrives.
        CoachAndCollect cnc = created("right-secret");
        cnc.start();
        // the binder is waiting for both values
        Thread.sleep(300);
        cnc.updateCustomerData(new CustomerPartnerData().withFleetId("FLEET1").withPartnerName("truefuellite"));
        cnc.updateCustomerData(new CustomerPartnerData().withFleetId("FLEET1").withPartnerName("truefuellite"));
        Thread.sleep(300);
        cnc.updateDeviceTypeData(new DeviceTypePartnerData().withDeviceType("pulse-android"));
        assertNotNull(cnc.getConfigurationManager().get(10, TimeUnit.SECONDS));
        cnc.stop();
    }

    /**
     * Polls every 20 ms for up to 10 s, then checks once more so that a condition still false at
     * the deadline fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
