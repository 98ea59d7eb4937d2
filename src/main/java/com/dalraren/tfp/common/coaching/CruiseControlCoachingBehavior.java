/*
 * Cruise-control coaching sounds the cruise tone when the vehicle has held a steady highway speed
 * in top gear for a configured time without cruise control engaged. For each valid sample,
 * checkToneConditionMet opens a setpoint (speed and timestamp) on reaching top gear at or above
 * the highway minimum. It clears the setpoint when speed leaves the plus-or-minus variation
 * window, the gear leaves top or cruise control engages, and it returns true once the setpoint has
 * lasted the minimum duration with speed still in the window. onVehicleUpdate converts the mph
 * thresholds to kph, resolves the top gear and disables coaching when a required value is missing.
 */
package com.dalraren.tfp.common.coaching;

import com.dalraren.tfp.common.UnitConversions;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverConfigurationListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.drivetrain.Gear;
import com.dalraren.tfp.common.drivetrain.GearCalculator;
import com.dalraren.tfp.common.player.VnomicsSoundPlayerManagerFactory;
import com.dalraren.tfp.wrappers.audio.ResourceTranslator;

import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CruiseControlCoachingBehavior
        extends CoachingBehavior
        implements DriverConfigurationListener, VehicleConfigurationListener {
    private static final Logger log = LoggerFactory.getLogger(CruiseControlCoachingBehavior.class);

    /**
     * Used when the vehicle configuration gives no minimum duration; unlike the other thresholds,
     * a missing duration does not disable coaching.
     */
    protected static final Duration DEFAULT_CRUISING_EVENT_MINIMUM_DURATION = Duration.ofMinutes(3);

    protected Duration minimumDurationOfCruisingWindow;
    protected Double allowedSpeedingVariationKph;
    protected Double highwayCruisingSpeedMinimumKph;
    /**
     * The setpoint speed and timestamp are set together when a window opens and nulled together by
     * clearSetpoint, so both null means no window is open.
     */
    private Double setpointWheelSpeedKph;
    private Long setpointTimestampMs;
    /**
     * Recomputed on every vehicle update: true when vehicle info is null or the variation, highway
     * minimum or top gear is missing.
     */
    private boolean coachingDisabled;
    private final GearCalculator gearCalculator;
    /**
     * Name of the top gear reported by the gear calculator, compared against the name of the gear
     * computed for each sample.
     */
    private String topGear;


    public CruiseControlCoachingBehavior(VnomicsSoundPlayerManagerFactory spManagerFactory, ConfigurationManager configManager) {
        this(spManagerFactory, configManager, new GearCalculator());
    }

    public  CruiseControlCoachingBehavior(VnomicsSoundPlayerManagerFactory spManagerFactory, ConfigurationManager configManager, GearCalculator gearCalculator) {

        super(configManager, DriverInfo.COACHING_ENABLED_CRUISE_PARAMETER_NAME);

        if (spManagerFactory == null) {
            throw new IllegalArgumentException("Sound Player Manager Factory cannot be null");
        }
        if (gearCalculator == null) {
            throw new IllegalArgumentException("Gear Calculator cannot be null");
        }
        // The player is created before any configuration callback can reach code that stops or
        // plays a tone.
        spManager = spManagerFactory.getNewSoundPlayerManager(ResourceTranslator.Sound.CRUISE, configManager);
        this.gearCalculator = gearCalculator;

        // Registering and then applying the current vehicle and driver info fills the thresholds
        // and switches at construction, so the first sample does not see unset values.
        configManager.addConfigurationListener(this);
        onVehicleUpdate(configManager.getVehicleInfo());
        onDriverUpdate(configManager.getDriverInfo());
    }

    @Override
    protected boolean checkToneConditionMet(CoachingData coachingData) {
        // A window left open from before the configuration became unusable is dropped so it cannot
        // carry over.
        if (cannotCoach()) {
            log.trace("Cruise control coaching disabled because there are missing vehicle parameters");
            clearSetpoint();
            return false;
        }

        if (isCruiseControlActive(coachingData)) {
            log.trace("Cruise control coaching disabled because cruise control is active");
            clearSetpoint();
            return false;
        }

        // An open window ends when speed drifts outside the band or the gear leaves top. The next
        // block can then reopen a window at the current speed, which restarts the timer from this
        // sample.
        if (setpointTimestampMs != null && (
                !isSpeedWithinVariationBoundaries(coachingData.getWheelSpeedKph())
                        || !isInTopGear(coachingData.getWheelSpeedKph(), coachingData.getRpm()))) {
            log.trace("Cruise control coaching setpoint cleared");
            clearSetpoint();
        }

        // The sample that opens a window always returns false, so the tone needs at least one
        // later sample. Example: with variation 8 kph and a setpoint of 100 kph, the window is 92
        // to 108 kph.
        if (setpointTimestampMs == null
                && isInTopGear(coachingData.getWheelSpeedKph(), coachingData.getRpm())
                && isSpeedAtOrAboveHighwayCruisingSpeedMinimum(coachingData.getWheelSpeedKph())) {
            setpointWheelSpeedKph = coachingData.getWheelSpeedKph();
            setpointTimestampMs = coachingData.getTime();
            log.trace("Cruise control coaching new setpoint: {}, window: [{} kph - {} kph]",
                    setpointTimestampMs,
                    setpointWheelSpeedKph - allowedSpeedingVariationKph,
                    setpointWheelSpeedKph + allowedSpeedingVariationKph);
            return false;
        }

        if (setpointTimestampMs != null) {
            log.trace("Cruise control coaching duration: {}", coachingData.getTime() - setpointTimestampMs);
        }
        // Example: with a setpoint at 0 ms and a 180000 ms minimum, a sample at 180000 ms and 104
        // kph returns true. A sample at 110 kph would already have cleared the window in the block
        // above.
        return isAtOrAboveMinimumDurationOfCruisingWindowThreshold(coachingData.getTime())
                && isSpeedWithinVariationBoundaries(coachingData.getWheelSpeedKph());
    }

    private void clearSetpoint() {
        setpointWheelSpeedKph = null;
        setpointTimestampMs = null;
    }

    private boolean isCruiseControlActive(CoachingData coachingData) {
        // State values 1 through 5 count as active; null and any other value count as inactive.
        return coachingData.getCruiseControlState() != null
                && coachingData.getCruiseControlState() >= 1
                && coachingData.getCruiseControlState() <= 5;
    }

    private boolean isAtOrAboveMinimumDurationOfCruisingWindowThreshold(Long currentTimeMs) {
        if (setpointTimestampMs == null) {
            return false;
        }
        // Millisecond timestamps are compared with the inclusive minimum, so exactly the minimum
        // duration is enough.
        return currentTimeMs - setpointTimestampMs >= minimumDurationOfCruisingWindow.toMillis();
    }

    private boolean isSpeedWithinVariationBoundaries(Double currentWheelSpeedKph) {
        if (setpointWheelSpeedKph == null) {
            return false;
        }
        // Both bounds are inclusive, so a speed exactly setpoint plus variation still counts as
        // steady.
        return currentWheelSpeedKph >= setpointWheelSpeedKph - allowedSpeedingVariationKph
                && currentWheelSpeedKph <= setpointWheelSpeedKph + allowedSpeedingVariationKph;
    }

    private boolean isSpeedAtOrAboveHighwayCruisingSpeedMinimum(Double currentWheelSpeedKph) {
        if (highwayCruisingSpeedMinimumKph == null) {
            return false;
        }
        return currentWheelSpeedKph >= highwayCruisingSpeedMinimumKph;
    }

    private boolean cannotCoach() {
        return coachingDisabled;
    }

    @Override
    protected boolean isValidData(CoachingData coachingData) {
        // Speed and rpm are required because isInTopGear calls floatValue on both; cruise state
        // may be null.
        return coachingData != null
                && coachingData.getWheelSpeedKph() != null
                && coachingData.getRpm() != null;
    }


    @Override
    public void onVehicleUpdate(VehicleInfo vehicleInfo) {
        // With no vehicle info, the earlier thresholds stay in the fields but are not used while
        // coachingDisabled is true.
        if (vehicleInfo == null) {
            coachingDisabled = true;
        } else {
            Double durationSeconds = getVehicleParameterAsDouble(
                    vehicleInfo,
                    VehicleInfo.CRUISE_OPPORTUNITY_EVENT_MIN_DURATION_SECONDS_PARAMETER_NAME);

            Double allowedSpeedingVariationMph = getVehicleParameterAsDouble(
                    vehicleInfo,
                    VehicleInfo.CRUISE_OPPORTUNITY_EVENT_MAX_SPEED_VARIATION_MPH_PARAMETER_NAME);

            Double highwayCruisingSpeedMinimumMph = getVehicleParameterAsDouble(
                    vehicleInfo,
                    VehicleInfo.CRUISE_OPPORTUNITY_EVENT_MIN_HIGHWAY_SPEED_MPH_PARAMETER_NAME);

            // longValue truncates, so 90.7 seconds becomes a 90 second window.
            minimumDurationOfCruisingWindow = durationSeconds == null
                    ? DEFAULT_CRUISING_EVENT_MINIMUM_DURATION
                    : Duration.ofSeconds(durationSeconds.longValue());
            allowedSpeedingVariationKph = allowedSpeedingVariationMph == null
                    ? null
                    : allowedSpeedingVariationMph * UnitConversions.MPH_TO_KPH_FACTOR;
            highwayCruisingSpeedMinimumKph = highwayCruisingSpeedMinimumMph == null
                    ? null
                    : highwayCruisingSpeedMinimumMph * UnitConversions.MPH_TO_KPH_FACTOR;

            // The calculator is configured with this vehicle's drivetrain and transmission before
            // the top gear is read from it.
            gearCalculator.withPowertrain(vehicleInfo.getDrivetrain(), vehicleInfo.getTransmission());
            topGear = gearCalculator.getTopGear().orElse(null);

            // The duration is not checked here because it always falls back to the default.
            coachingDisabled = allowedSpeedingVariationKph == null
                    || highwayCruisingSpeedMinimumKph == null
                    || topGear == null;
        }
        log.debug("minimumDuration: {}, allowedSpeedingVariationKph: {}, highwayCruisingSpeedMinimumKph: {}, topGear: {}",
                minimumDurationOfCruisingWindow,
                allowedSpeedingVariationKph,
                highwayCruisingSpeedMinimumKph,
                topGear);
    }

    private boolean isInTopGear(Double wheelSpeedKph, Double rpm) {
        if (topGear != null) {
            // A gear calculator that finds no gear for this rpm and speed gives null, which counts
            // as not in top gear.
            Gear currentGear = gearCalculator.currentGear(rpm.floatValue(), wheelSpeedKph.floatValue());
            if (currentGear != null) {
                return topGear.equals(currentGear.getName());
            }
        }
        return false;
    }

    @Override
    public void stop() {
        // Unregistering first means no configuration callback arrives after the player has
        // stopped.
        configManager.removeConfigurationListener(this);
        super.stop();
    }

}
