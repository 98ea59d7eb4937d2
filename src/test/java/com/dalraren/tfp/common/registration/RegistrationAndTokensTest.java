/*
 * Tests device registration and hub access tokens against a local server. One test shows that a
 * PartnerRegisterer retrying against an unreachable address keeps waitForRegistration blocked
 * until the static requestStop releases it with no data. The other shows that the hub API fetches
 * a token once, reuses it until the server-set lifetime passes, then fetches a new one, and that a
 * call without a token is refused with 401.
 */
package com.dalraren.tfp.common.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.hub.handler.ApiException;
import com.dalraren.tfp.hub.handler.TfpHubApi;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.hub.model.CustomerKey;
import com.dalraren.tfp.wrappers.context.AndroidContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationAndTokensTest {

    private StandInServer hub;

    @Before
    public void startHub() throws Exception {
        hub = new StandInServer(0, "secret");
        hub.start();
        // Sets the default storage factory, backed by the Robolectric app, before each test.
        StorageSystemFactory.setDefaultStorageSystemFactory(
                new StorageSystemFactory(new AndroidContext(RuntimeEnvironment.getApplication())));
    }

    @After
    public void stopHub() {
        hub.stop();
    }

    @Test
    public void requestStopReleasesARegistrationInProgress() throws Exception {
        // nothing listens on this port, so the registerer keeps retrying
        PartnerRegisterer registerer = new PartnerRegisterer("FLEET", new RegistrationClient("http://127.0.0.1:9", "secret"), null);
        registerer.start();
        CountDownLatch released = new CountDownLatch(1);
        new Thread(() -> {
            // Waits on a separate thread so the test thread can see that it stays blocked.
            try {
                registerer.waitForRegistration();
                released.countDown();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }).start();
        assertEquals(1, released.getCount());
        // 300 ms of retries must not release the waiter.
        Thread.sleep(300);
        assertEquals(1, released.getCount());
        // requestStop is static and takes no registerer, yet it must release this registerer's
        // waiter within 2 s, leaving no registration data.
        PartnerRegisterer.requestStop();
        assertTrue(released.await(2, TimeUnit.SECONDS));
        assertNull(registerer.getRegistrationData());
    }

    @Test
    public void hubApiFetchesATokenAndReusesItUntilItExpires() throws Exception {
        // Tokens expire after 2 s, so the sleep below outlives the first one.
        hub.setTokenLifetimeSeconds(2);
        RegistrationData device = new RegistrationClient(hub.getUrl(), "secret").register("FLEET");
        TfpHubApi api = TfpHubApi.build(hub.getUrl() + "/").setDefaultTokenFetcher(new AuthTokenRequest()
                .username(device.getUniqueDeviceId()).password(device.getPassword())
                .userCategory(AuthTokenRequest.UserCategoryEnum.DEVICES));
        CustomerKey fleet = new CustomerKey().shortName("FLEET");
        assertEquals("FLEET", api.getCustomer(fleet, true).getShortName());
        String token = api.getTokenFetcher().fetchToken().getToken();
        // Three hub calls, counting the explicit fetchToken, still produce one issued token,
        // showing it is reused.
        api.getCustomer(fleet, false);
        assertEquals(1, hub.getTokensIssued());
        // 2.1 s is just past the 2 s lifetime, so the next call must get a second token, different
        // from the first.
        Thread.sleep(2100);
        api.getCustomer(fleet, false);
        assertEquals(2, hub.getTokensIssued());
        assertNotEquals(token, api.getTokenFetcher().fetchToken().getToken());

        // without a token the hub refuses
        ApiException refused = assertThrows(ApiException.class, () -> TfpHubApi.build(hub.getUrl()).getCustomer(fleet, false));
        assertEquals(401, refused.getCode());
    }
}
