/*
 * Drives each coaching behavior (speed, idle, shifting, cruise control) with hand-built samples on
 * a Robolectric device and checks which tone plays and what happens to the notification volume.
 * Each test starts a behavior on an active trip, feeds it driver and vehicle parameters, then
 * pushes timed CoachingData samples. Tones are observed through the shadow of the sound player's
 * SoundPool, and volume through the real AudioManager. setUp leaves the notification stream at 2,
 * so the tests expect the maximum while an alert plays and 2 again once it stops.
 */
package com.dalraren.tfp.common.coaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dalraren.tfp.android.lite.R;
import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.driver.DutyStatus;
import com.dalraren.tfp.common.player.VnomicsAndroidSoundPlayer;
import com.dalraren.tfp.common.player.VnomicsSoundPlayerManagerFactory;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.hub.model.Drivetrain;
import com.dalraren.tfp.hub.model.Engine;
import com.dalraren.tfp.hub.model.Transmission;
import com.dalraren.tfp.wrappers.audio.AndroidResourceTranslator;
import com.dalraren.tfp.wrappers.context.AndroidContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CoachingTonesTest {

    /**
     * Wraps the Robolectric application so the sound player, configuration manager and sound
     * player factory all share one context.
     */
    private final AndroidContext context = new AndroidContext(RuntimeEnvironment.getApplication());
    private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    private ConfigurationManager configuration;
    private VnomicsSoundPlayerManagerFactory sounds;
    private ShadowSoundPool pool;

    @Before
    public void setUp() throws Exception {
        // The configuration manager built below needs AppDefaults loaded first, so a hub URL
        // pointing at a local port is supplied before any of it is constructed.
        AppDefaults.load(new ByteArrayInputStream("{\"tfphub.url\":\"http://127.0.0.1:9\"}".getBytes(StandardCharsets.UTF_8)));
        // Every media source the shadow MediaPlayer opens reports a 500 ms duration and no
        // preparation delay, so playback never waits on real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        new AndroidResourceTranslator();
        VnomicsAndroidSoundPlayer player = new VnomicsAndroidSoundPlayer(context);
        // The player keeps its SoundPool in a private field, so it is read by reflection; its
        // shadow records each played resource for the assertions.
        pool = shadowOf((SoundPool) ReflectionHelpers.getField(player, "soundPool"));
        configuration = new ConfigurationManager(context, new StorageSystemFactory(context), null,
                new CustomerPartnerData().withFleetId("FLEET"), new DeviceTypePartnerData(), "d", "p");
        sounds = new VnomicsSoundPlayerManagerFactory(context);
        // Sets the user's notification volume to 2, the value the tests expect back whenever a
        // tone has ended.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
    }

    /**
     * Arguments are key/value pairs read two at a time; an odd count makes parameters[i + 1] run
     * past the array end. The master coaching switch is put first, so a pair for the same key
     * replaces it.
     */
    private static DriverInfo driver(String... parameters) {
        Map<String, String> map = new HashMap<>();
        map.put("COACHING_ENABLED_MASTER", "true");
        for (int i = 0; i < parameters.length; i += 2) {
            map.put(parameters[i], parameters[i + 1]);
        }
        return new DriverInfo("D1", null, null).withDriverParameters(map);
    }

    /**
     * Same key/value pairing as driver(), but with no master switch, since these are vehicle
     * parameters.
     */
    private static VehicleInfo truck(String... parameters) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < parameters.length; i += 2) {
            map.put(parameters[i], parameters[i + 1]);
        }
        // top gear 10 at 1.0; at 100 kph that is about 1838 rpm, gear 9 about 2481 rpm
        return new VehicleInfo("VIN", "V1").withVehicleParameters(map)
                .withDrivetrain(new Drivetrain().axleRatio(3.55).tireRevolutionsPerMile(500.0))
                .withTransmission(new Transmission().gearNames(List.of("9", "10")).gearRatios(List.of(1.35, 1.0)))
                .withEngine(new Engine().highRpm(1500).maxRpm(2100));
    }

    /**
     * Fills only the time in ms, speed in kph, rpm and cruise-control value; the other three
     * CoachingData arguments stay null.
     */
    private static CoachingData sample(long time, double kph, Double rpm, Integer cruise) {
        return new CoachingData(time, kph, rpm, null, null, cruise, null);
    }

    /**
     * Sends an active TripState before the behavior is returned, so each test starts on a trip.
     */
    private static <B extends CoachingBehavior> B onTrip(B behavior) {
        behavior.onUpdate(new TripState(null, null, true));
        return behavior;
    }

    @Test
    public void speedingAboveTheDriversLimitPlaysTheAlertAtFullStreamVolume() {
        SpeedCoachingBehavior speed = onTrip(new SpeedCoachingBehavior(sounds, configuration));
        // A 60 mph limit is about 96.6 kph, so the 90 kph sample stays quiet and the 100 kph one
        // is over the limit.
        speed.onDriverUpdate(driver("COACHING_SPEED_LIMIT_MPH", "60"));
        speed.onUpdate(sample(1000, 90.0, null, null));
        assertFalse(pool.wasResourcePlayed(R.raw.alert));
        speed.onUpdate(sample(2000, 100.0, null, null));
        assertTrue(pool.wasResourcePlayed(R.raw.alert));
        // While the alert plays, the notification stream is expected at its maximum rather than
        // the user's 2.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        // back under the limit the tone stops and the user's volume returns
        speed.onUpdate(sample(3000, 90.0, null, null));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        // a tone played again while the first still plays gives back the user's volume, not the maximum
        speed.spManager.playTone();
        // The second playTone arrives while the first is still playing; the stop must restore 2,
        // not the maximum the first call had set.
        speed.spManager.playTone();
        speed.spManager.stopPlayingTone();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        // going off duty while the tone plays stops it at the next sample
        speed.onUpdate(sample(4000, 100.0, null, null));
        speed.onUpdate(DutyStatus.OFF_DUTY);
        speed.onUpdate(sample(5000, 100.0, null, null));
        // After OFF_DUTY, a sample that is still over the limit is expected to end the tone, so
        // the volume is back at 2.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }

    @Test
    public void masterSwitchOffOrVolumeZeroPlaysNothing() {
        SpeedCoachingBehavior off = onTrip(new SpeedCoachingBehavior(sounds, configuration));
        // The driver's own false replaces the true that driver() put in first, turning coaching
        // off.
        off.onDriverUpdate(driver("COACHING_ENABLED_MASTER", "false", "COACHING_SPEED_LIMIT_MPH", "60"));
        off.onUpdate(sample(1000, 120.0, null, null));
        assertFalse(pool.wasResourcePlayed(R.raw.alert));

        SpeedCoachingBehavior muted = onTrip(new SpeedCoachingBehavior(sounds, configuration));
        DriverInfo silent = driver("COACHING_SPEED_LIMIT_MPH", "60", "DEFAULT_VOLUME", "0");
        muted.onDriverUpdate(silent);
        // The volume setting is passed to the sound player manager as well as to the behavior;
        // then no tone plays and the stream is left at 2.
        muted.spManager.onDriverUpdate(silent);
        muted.onUpdate(sample(1000, 120.0, null, null));
        assertFalse(pool.wasResourcePlayed(R.raw.alert));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }

    @Test
    public void longIdleAfterMovingPlaysTheAlert() {
        IdleCoachingBehavior idle = onTrip(new IdleCoachingBehavior(sounds, configuration));
        idle.onDriverUpdate(driver());
        // Long-idle duration is set to "1" on the vehicle.
        idle.onVehicleUpdate(truck("LONG_IDLE_DURATION", "1"));
        idle.onUpdate(sample(0, 0.0, null, null));
        // 70 s at 0 kph before any movement; the test expects no alert for it.
        idle.onUpdate(sample(70_000, 0.0, null, null));
        // idling before the truck has moved is not coached
        assertFalse(pool.wasResourcePlayed(R.raw.alert));
        idle.onUpdate(sample(80_000, 40.0, null, null));
        // Idling starts here at 90 000 ms after the 40 kph sample; 140 000 ms is 50 s into it and
        // stays quiet, while 151 000 ms at 61 s is expected to alert.
        idle.onUpdate(sample(90_000, 0.0, null, null));
        idle.onUpdate(sample(140_000, 0.0, null, null));
        assertFalse(pool.wasResourcePlayed(R.raw.alert));
        idle.onUpdate(sample(151_000, 0.0, null, null));
        assertTrue(pool.wasResourcePlayed(R.raw.alert));
    }

    @Test
    public void highRpmBelowTopGearBuzzesUntilSquelched() {
        ShiftingCoachingBehavior shifting = onTrip(new ShiftingCoachingBehavior(sounds, configuration));
        // Limits engine-control tones to 2 per minute.
        shifting.onDriverUpdate(driver("COACHING_ENGINE_CONTROL_MAX_TONES_PER_MINUTE", "2"));
        shifting.onVehicleUpdate(truck());
        // top gear at high rpm is not coached
        shifting.onUpdate(sample(0, 115.0, 2113.0, null));
        assertFalse(pool.wasResourcePlayed(R.raw.five_second_error_buzz));
        for (int i = 1; i <= 3; i++) {
            // At 75 kph top gear would turn about 1379 rpm; 1861 is that times 1.35, so gear 9
            // above highRpm 1500. The 1240 rpm sample half a second later falls below highRpm, so
            // each loop pass is a separate high-rpm event.
            shifting.onUpdate(sample(i * 1000L, 75.0, 1861.0, null));
            shifting.onUpdate(sample(i * 1000L + 500, 75.0, 1240.0, null));
        }
        // the third tone within a minute is squelched
        assertEquals(2, pool.getResourcePlaybacks(R.raw.five_second_error_buzz).size());
    }

    @Test
    public void steadyTopGearSpeedWithoutCruiseControlPlaysTheCruiseTone() {
        CruiseControlCoachingBehavior cruise = onTrip(new CruiseControlCoachingBehavior(sounds, configuration));
        cruise.onDriverUpdate(driver());
        // 55 mph is about 88.5 kph and 5 mph is about 8 kph, so samples of 99 to 101 kph count as
        // steady highway speed; 1838 rpm at 100 kph is top gear.
        cruise.onVehicleUpdate(truck("CRUISE_OPPORTUNITY_EVENT_MIN_HIGHWAY_SPEED_MPH", "55",
                "CRUISE_OPPORTUNITY_EVENT_MAX_SPEED_VARIATION_MPH", "5", "CRUISE_OPPORTUNITY_EVENT_MIN_DURATION_SECONDS", "60"));
        cruise.onUpdate(sample(0, 100.0, 1838.0, null));
        // Only 59 s of steady speed, under the 60 s minimum, so no tone yet.
        cruise.onUpdate(sample(59_000, 101.0, 1856.0, null));
        assertFalse(pool.wasResourcePlayed(R.raw.cruise));
        // with cruise control on there is nothing to coach
        cruise.onUpdate(sample(61_000, 100.0, 1838.0, 2));
        cruise.onUpdate(sample(70_000, 100.0, 1838.0, null));
        // 125 000 ms is 55 s after the 70 000 ms sample, so still short of 60 s when counted from
        // there.
        cruise.onUpdate(sample(125_000, 100.0, 1838.0, null));
        assertFalse(pool.wasResourcePlayed(R.raw.cruise));
        // 131 000 ms is 61 s after 70 000 ms, and 99 kph with 1820 rpm is still top gear within
        // the allowed variation, so the cruise tone is expected.
        cruise.onUpdate(sample(131_000, 99.0, 1820.0, null));
        assertTrue(pool.wasResourcePlayed(R.raw.cruise));
        // stopping the behaviour stops its tone and gives the user's volume back
        cruise.stop();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }
}
