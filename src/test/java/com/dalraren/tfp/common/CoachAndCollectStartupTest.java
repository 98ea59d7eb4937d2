package com.dalraren.tfp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.dalraren.tfp.common.player.VnomicsAndroidSoundPlayer;
import com.dalraren.tfp.wrappers.audio.AndroidResourceTranslator;
import com.dalraren.tfp.wrappers.context.AndroidContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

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

    @Before
    public void startHub() throws Exception {
        hub = new StandInServer(0, "right-secret");
        hub.start();
        // the device's media player knows the length of each coaching sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        new AndroidResourceTranslator();
        new VnomicsAndroidSoundPlayer(context);
    }

    @After
    public void stopHub() {
        hub.stop();
    }

    private CoachAndCollect startWithSecret(String secret) throws Exception {
        AppDefaults.load(new ByteArrayInputStream(("{\"tfphub.url\":\"" + hub.getUrl() + "\",\"tripService.url\":\""
                + hub.getUrl() + "\",\"tfphub.registration.secret\":\"" + secret + "\"}").getBytes(StandardCharsets.UTF_8)));
        CoachAndCollect cnc = new CoachAndCollect(context, new UniqueDeviceInfo("id", "maker", "model", "15"), null);
        cnc.updateDeviceTypeData(new DeviceTypePartnerData().withDeviceType("pulse-android"));
        cnc.updateCustomerData(new CustomerPartnerData().withFleetId("FLEET1").withPartnerName("truefuellite"));
        cnc.start();
        return cnc;
    }

    @Test
    public void registersOnceThenHoldsTokenFetcherAndConfiguration() throws Exception {
        CoachAndCollect cnc = startWithSecret("right-secret");
        assertNotNull(cnc.getConfigurationManager().get(10, TimeUnit.SECONDS));
        assertFalse(cnc.getBearerToken().get(10, TimeUnit.SECONDS).isEmpty());
        long deadline = System.currentTimeMillis() + 5_000;
        while (!cnc.isReady() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(cnc.isReady());
        assertNotNull(cnc.binder.getTokenFetcher());
        String deviceId = cnc.binder.getPartnerRegisterer().getRegistrationData().getUniqueDeviceId();
        cnc.stop();

        // a second start reuses the stored registration
        cnc.start();
        assertNotNull(cnc.getConfigurationManager().get(10, TimeUnit.SECONDS));
        assertEquals(deviceId, cnc.binder.getPartnerRegisterer().getRegistrationData().getUniqueDeviceId());
        assertEquals(1, hub.getRegistrations());
        cnc.stop();
    }

    @Test
    public void aWrongRegistrationSecretLeavesStartupWithoutAProcessor() throws Exception {
        CoachAndCollect cnc = startWithSecret("wrong-secret");
        long deadline = System.currentTimeMillis() + 10_000;
        while (hub.getRefusedRegistrations() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        assertEquals(1, hub.getRefusedRegistrations());
        assertNull(cnc.processor);
        assertNull(cnc.binder.getConfigurationManager());
        assertFalse(cnc.getConfigurationManager().isDone());
        assertFalse(cnc.isReady());
    }
}
