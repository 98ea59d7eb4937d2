/*
 * Idle coaching runs on the shared CoachingBehavior flow and sounds the alert tone.
 * onUpdate(CoachingData) first notes whether a valid sample from an active, enabled trip is moving
 * at MINIMUM_MOVING_SPEED_KPH or more. It then hands the sample to the base class, which calls
 * checkToneConditionMet to track when the idle period began. The threshold comes from vehicle
 * configuration in minutes, and with none, coaching is off.
 */
package com.dalraren.tfp.common.coaching;

import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverConfigurationListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.player.VnomicsSoundPlayerManagerFactory;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.wrappers.audio.ResourceTranslator;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays a tone when the vehicle has been idle (stationary, with neither PTO nor regeneration active)
 * for longer than the configured threshold, provided the vehicle has already moved during the current trip.
 * When the vehicle is not idle, the start of the idle period is cleared; reset() clears it as well.
 */
public class IdleCoachingBehavior extends CoachingBehavior
        implements VehicleConfigurationListener, DriverConfigurationListener {
    private static final Logger log = LoggerFactory.getLogger(IdleCoachingBehavior.class);
    /**
     * -1 means no idle period is being timed; otherwise it holds the sample time at which the
     * current idle period began.
     */
    private long lastTimeStamp = -1;
    /**
     * Null when the vehicle configuration gives no usable idle duration, which turns coaching off.
     */
    protected Long idleDurationThresholdMs = null;
    /**
     * Set by a moving sample during an active trip and cleared when the trip ends, so idling
     * before the first movement of a trip never triggers the tone.
     */
    private boolean vehicleHasMovedInCurrentTrip = false;

    public IdleCoachingBehavior(VnomicsSoundPlayerManagerFactory spManagerFactory, ConfigurationManager configManager) {
        super(configManager, DriverInfo.COACHING_ENABLED_IDLE_PARAMETER_NAME);
        if (spManagerFactory == null) {
            throw new IllegalArgumentException("Sound Player Manager Factory cannot be null");
        }
        spManager = spManagerFactory.getNewSoundPlayerManager(ResourceTranslator.Sound.ALERT, configManager);

        configManager.addConfigurationListener(this);
        onVehicleUpdate(configManager.getVehicleInfo());
        onDriverUpdate(configManager.getDriverInfo());
    }

    @Override
    protected boolean checkToneConditionMet(CoachingData coachingData) {
        if (cannotCoach()) {
            lastTimeStamp = -1;
            return false;
        }

        // Any wheel speed above zero ends the idle period, even below the moving threshold used
        // for the moved flag. PTO or regeneration activity ends it as well.
        if (coachingData.getWheelSpeedKph() > 0 || isPtoActive(coachingData) || isRegenActive(coachingData)) {
            lastTimeStamp = -1;
            return false;
        } else if (lastTimeStamp == -1) {
            // The first idle sample only starts the timer, and its computed duration is zero.
            lastTimeStamp = coachingData.getTime();
            log.trace("Possible beginning of idle: " + lastTimeStamp);
        }

        log.trace("Idle duration: " + (coachingData.getTime() - lastTimeStamp));
        // The comparison is strict: with a 5 minute threshold of 300000 ms, a sample exactly
        // 300000 ms after the idle start is not enough, but one at 300001 ms is.
        return ((coachingData.getTime() - lastTimeStamp) > idleDurationThresholdMs) && vehicleHasMovedInCurrentTrip;
    }

    @Override
    protected boolean isValidData(CoachingData coachingData) {
        return coachingData != null
                && coachingData.getWheelSpeedKph() != null;
    }

    @Override
    public void onUpdate(TripState tripState) {
        // Any inactive trip update clears the flag, even when the trip was already inactive and
        // the base class ignores the update.
        if (!tripState.isTripActive()) {
            vehicleHasMovedInCurrentTrip = false;
        }

        super.onUpdate(tripState);
    }

    @Override
    public void onUpdate(CoachingData coachingData) {
        // The moved flag is set before the base class evaluates the sample and uses the same trip,
        // enabled and validity gates.
        if (isTripActive && coachingEnabled() && isValidData(coachingData) && isMoving(coachingData)) {
            vehicleHasMovedInCurrentTrip = true;
        }

        super.onUpdate(coachingData);
    }

    private boolean cannotCoach() {
        return idleDurationThresholdMs == null;
    }

    @Override
    protected void reset() {
        super.reset();
        // Clearing the idle start makes the next idle period time from its own first sample after
        // the tone stops or a trip ends.
        lastTimeStamp = -1;
    }

    @Override
    public synchronized void onVehicleUpdate(VehicleInfo vehicleInfo) {

        // Cleared first so that null vehicle info or a missing or unparsable parameter turns
        // coaching off instead of keeping the old threshold.
        idleDurationThresholdMs = null; // no coaching!
        Double durationMinutes = getVehicleParameterAsDouble(vehicleInfo, VehicleInfo.LONG_IDLE_DURATION_MINUTES_PARAMETER_NAME);

        if (durationMinutes != null) {
            // longValue truncates the minutes, so 2.5 becomes 2 minutes, or 120000 ms.
            idleDurationThresholdMs = TimeUnit.MINUTES.toMillis(durationMinutes.longValue());
        }

        log.debug("Idle duration threshold value: " + idleDurationThresholdMs);
    }

    private boolean isPtoActive(CoachingData coachingData) {
        // PTO state values 1 through 19 count as active; null and any other value do not.
        return coachingData.getPtoState() != null && coachingData.getPtoState() > 0 && coachingData.getPtoState() < 20;
    }

    private boolean isRegenActive(CoachingData coachingData) {
        // Only a regeneration state of exactly 1 counts as active.
        return coachingData.getRegenState() != null && coachingData.getRegenState() == 1;
    }

    private boolean isMoving(CoachingData coachingData) {
        return coachingData.getWheelSpeedKph() != null && coachingData.getWheelSpeedKph() >= MINIMUM_MOVING_SPEED_KPH;
    }

    @Override
    public void stop() {
        // Unregistering before releasing the player keeps configuration callbacks from reaching a
        // stopped behavior.
        configManager.removeConfigurationListener(this);
        super.stop();
    }

}
