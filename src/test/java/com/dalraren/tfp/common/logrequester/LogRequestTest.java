/*
 * Runs the log-request flow end to end against a local test server: the device registers, gets a
 * token, and a LogRequestServiceMonitor polls for log requests and uploads the app's log files for
 * the matching vehicle. TripLogger is configured before a marker line is logged, so the uploaded
 * log can be checked for it. The monitor gets a scheduler that treats every period as
 * milliseconds, so its 20-minute polling interval runs in 20 ms and the test finishes within its
 * 10 s wait.
 */
package com.dalraren.tfp.common.logrequester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.auth.client.utils.TokenFetcher;
import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.logging.TripLogger;
import com.dalraren.tfp.common.logsender.LogRequestProcessor;
import com.dalraren.tfp.common.registration.RegistrationClient;
import com.dalraren.tfp.common.registration.RegistrationData;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.hub.handler.TfpHubApi;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdk;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdkImpl;
import com.dalraren.tfp.wrappers.context.AndroidContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.slf4j.LoggerFactory;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogRequestTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The server accepts registrations signed with "secret", the same value RegistrationClient
        // is given below.
        server = new StandInServer(0, "secret");
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aQueuedLogRequestGetsTheDevicesLogsUploaded() throws Exception {
        AndroidContext context = new AndroidContext(RuntimeEnvironment.getApplication());
        try {
            // Must come before logging, or the marker line would not reach a log file for upload.
            TripLogger.getInstance().configure(context);
        } catch (IllegalStateException alreadyConfiguredInThisProcess) {
            // configured once per process
        }
        LoggerFactory.getLogger(LogRequestTest.class).info("something worth a look");
        // AppDefaults gets the server's URL before the ConfigurationManager below is built.
        AppDefaults.load(new ByteArrayInputStream(("{\"tfphub.url\":\"" + server.getUrl() + "\"}").getBytes(StandardCharsets.UTF_8)));
        RegistrationData device = new RegistrationClient(server.getUrl(), "secret").register("FLEET");
        // Registers for fleet "FLEET" and builds a token fetcher from the returned device id and
        // password, so the trip service SDK can authenticate.
        TokenFetcher tokens = TfpHubApi.build(server.getUrl()).setDefaultTokenFetcher(new AuthTokenRequest()
                .username(device.getUniqueDeviceId()).password(device.getPassword())
                .userCategory(AuthTokenRequest.UserCategoryEnum.DEVICES)).getTokenFetcher();
        TripServiceSdk sdk = TripServiceSdkImpl.create(server.getUrl()).withAuthentication(tokens);
        ConfigurationManager configuration = new ConfigurationManager(context, new StorageSystemFactory(context), null,
                new CustomerPartnerData().withFleetId("FLEET"), new DeviceTypePartnerData(), "d", "p");
        // minutes pass as milliseconds here
        ScheduledThreadPoolExecutor fastClock = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
                // Keeps the numeric delay and period but forces milliseconds, so a period given in
                // minutes becomes that many ms.
                return super.scheduleAtFixedRate(command, initialDelay, period, TimeUnit.MILLISECONDS);
            }
        };
        LogRequestServiceMonitor monitor = new LogRequestServiceMonitor(fastClock, configuration, new LogRequestProcessor(sdk), sdk);
        monitor.start();
        // The vehicle id V1 and a 20-unit poll interval reach the monitor only through this
        // update, after start().
        monitor.onVehicleUpdate(new VehicleInfo(null, "V1").withVehicleParameters(
                Map.of(VehicleInfo.REMOTE_LOG_REQUEST_INTERVAL_MIN_PARAMETER_NAME, "20")));
        String request = server.requestLogs("V1");
        // A request for another vehicle id; the assertions below expect it to stay without
        // uploads.
        String otherVehicle = server.requestLogs("V2");

        long deadline = System.currentTimeMillis() + 10_000;
        // Polls every 20 ms for at most 10 s; on timeout the loop just ends and the assertions
        // below report the failure.
        while (server.getUploadedLogs(request).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // The monitor is stopped before the final read, so no further upload changes the results.
        monitor.stop();
        Map<String, String> uploaded = server.getUploadedLogs(request);
        assertEquals(1, uploaded.size());
        assertTrue(uploaded.values().iterator().next().contains("something worth a look"));
        assertTrue(server.getUploadedLogs(otherVehicle).isEmpty());
    }
}
