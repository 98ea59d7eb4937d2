/*
 * Decides when to sound an error buzz telling the driver to shift, from wheel speed, engine RPM
 * and accelerator pedal position, and limits how often that buzz may play. Vehicle and driver
 * configuration callbacks fill the shared state: the engine's high and max RPM, the driver's shift
 * fraction, the pedal threshold, the gear calculator's powertrain and top gear, and the tone
 * squelcher. The tone check reads that state and compares RPM to a threshold derived from it.
 * Playing a tone goes through the squelcher, which is reset whenever the trip is not active. The
 * constructor registers for configuration updates and replays the current settings; stop
 * unregisters.
 */
package com.dalraren.tfp.common.coaching;

import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverConfigurationListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.drivetrain.Gear;
import com.dalraren.tfp.common.drivetrain.GearCalculator;
import com.dalraren.tfp.common.player.VnomicsSoundPlayerManagerFactory;
import com.dalraren.tfp.common.time.TimeServer;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.hub.model.Engine;
import com.dalraren.tfp.wrappers.audio.ResourceTranslator;

import java.time.Duration;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides Shifting Coaching Implementation
 */
public class ShiftingCoachingBehavior extends CoachingBehavior implements VehicleConfigurationListener, DriverConfigurationListener{
    
    private static final Logger log = LoggerFactory.getLogger(ShiftingCoachingBehavior.class);

    /**
     * Percent on a 0 to 100 scale; a vehicle-supplied value is scaled by 100 to match it.
     */
    public static final double DEFAULT_ACCELERATOR_PEDAL_THRESHOLD_PERCENT = 10.0;

    /**
     * Used as a fraction of the span between high-range and max RPM, not as a percent.
     */
    public static final double DEFAULT_SHIFT_THRESHOLD_PERCENT = .167f;

    /**
     * Applied whenever engine info is present, but compared against wheel speed only when the
     * drivetrain has no gears.
     */
    public static final double DEFAULT_TOP_GEAR_SPEED_KPH = 93.34;

    /**
     * Fallbacks that reconfigureToneSquelcher uses when the driver settings are missing or, for
     * the tone count, not positive.
     */
    public static final int DEFAULT_COACHING_ENGINE_CONTROL_MAX_TONES_PER_MINUTE = 3;

    public static final int DEFAULT_COACHING_ENGINE_CONTROL_SQUELCH_DURATION_MINUTES = 10;

    /**
     * Null whenever cannotCoach is true, which blocks every tone.
     */
    private Double rpmThreshold = null;

    /**
     * Gear name compared by string equality with the calculator's current gear name; null means
     * top gear can never match.
     */
    private String topGear = null;

    private Double acceleratorPedalThresholdPercent = DEFAULT_ACCELERATOR_PEDAL_THRESHOLD_PERCENT;

    private Double driverShiftThresholdPercent = DEFAULT_SHIFT_THRESHOLD_PERCENT;

    private Double vehicleHighRangeRPM = null;

    private Double vehicleMaxRPM = null;

    private Double topGearSpeedKph = null;

    private final GearCalculator gearCalculator;
    
    /**
     * Not final because a driver update with new limits replaces it with a fresh instance.
     */
    private CoachingToneSquelcher toneSquelcher;

    /**
     * Uses a new gear calculator and a squelcher built with the default limits.
     */
    public ShiftingCoachingBehavior(final VnomicsSoundPlayerManagerFactory spManagerFactory, final ConfigurationManager configManager) {
        this(spManagerFactory, configManager, new GearCalculator(), new CoachingToneSquelcher(DEFAULT_COACHING_ENGINE_CONTROL_MAX_TONES_PER_MINUTE, DEFAULT_COACHING_ENGINE_CONTROL_SQUELCH_DURATION_MINUTES));
    }

    public ShiftingCoachingBehavior(final VnomicsSoundPlayerManagerFactory spManagerFactory, final ConfigurationManager configManager, GearCalculator gearCalculator, CoachingToneSquelcher toneSquelcher) {
        super(configManager, DriverInfo.COACHING_ENABLED_ENGINE_CONTROL_PARAMETER_NAME);
        if (spManagerFactory == null) {
            throw new IllegalArgumentException("Sound Player Manager Factory cannot be null");
        }
        if (gearCalculator == null) {
            throw new IllegalArgumentException("Gear Calculator cannot be null");
        }
        if(toneSquelcher == null) {
            throw new IllegalArgumentException("Tone Squelcher cannot be null");
        }
        this.gearCalculator = gearCalculator;
        spManager = spManagerFactory.getNewSoundPlayerManager(ResourceTranslator.Sound.FIVE_SECOND_ERROR_BUZZ, configManager);
        this.toneSquelcher = toneSquelcher;

        // Replaying the current settings right after registering means the RPM threshold and
        // squelcher are set before any data arrives; the driver update may replace the squelcher
        // passed in.
        configManager.addConfigurationListener(this);
        onVehicleUpdate(configManager.getVehicleInfo());
        onDriverUpdate(configManager.getDriverInfo());
    }

    /**
     * {@link CoachingBehavior#checkToneConditionMet(CoachingData)}
     */
    @Override
    protected boolean checkToneConditionMet(CoachingData coachingData) {
        if (cannotCoach()) {
            log.trace("Shift coaching disabled because there are missing vehicle parameters");
            return false;
        }

        // A null pedal position is not treated as below threshold, so missing pedal data does not
        // block a tone.
        if (belowPedalPositionThreshold(coachingData.getAcceleratorPedalPositionPercent())) {
            log.trace("pedal position {} is not above {} threshold, so no shift tones can be played", coachingData.getAcceleratorPedalPositionPercent(), acceleratorPedalThresholdPercent);
            return false;
        }
        log.trace("accelerator pedal position: {}, pedal threshold: {}", coachingData.getAcceleratorPedalPositionPercent(), acceleratorPedalThresholdPercent);
        boolean playTone = false;
        // Wheel speeds of MINIMUM_MOVING_SPEED_KPH or less never produce a tone.
        if (coachingData.getWheelSpeedKph() > MINIMUM_MOVING_SPEED_KPH) {
            if (hasDrivetrainWithGears()) {
                // In a geared drivetrain, top gear suppresses the tone at any RPM.
                if (isInTopGear(coachingData.getWheelSpeedKph().floatValue(), coachingData.getRpm().floatValue())) {
                    log.trace("In top gear, so no shift tones can be played");
                    return false;
                }
            } else if (coachingData.getWheelSpeedKph() >= topGearSpeedKph) {
                // Gearless drivetrains use speed instead: at or above topGearSpeedKph no tone
                // plays. The field is non-null here because cannotCoach returned false.
                return false;
            }
            if (rpmThreshold != null && coachingData.getRpm() > rpmThreshold) {
                playTone = true;
            }
        }
        return playTone;
    }

    private boolean hasDrivetrainWithGears() {
        return gearCalculator.hasGears();
    }

    /**
     * If the powertrain gear can be calculated from the current data, return whether it is the top gear, otherwise return false.
     * @param speed kilometers per hour
     * @param rpm engine speed
     * @return true if this speed and rpm form the top gear for this vehicle, otherwise false.
     */
    private boolean isInTopGear(final float speed, final float rpm) {
        // A null gear, when the calculator cannot match the data to a gear, counts as not top
        // gear, so a tone can still play.
        Gear currentGear = gearCalculator.currentGear(rpm, speed);
        boolean inTopGear = false;
        if (currentGear != null) {
            log.trace("Wheelspeed: {} kph currentGear: {} topGear: {}", speed, currentGear.getName(), topGear);
            // if the top gear is not defined we cannot be in it.
            if (topGear != null && topGear.equals(currentGear.getName())) {
                inTopGear = true;
            }
        }
        return inTopGear;
    }

    @Override
    protected boolean isValidData(CoachingData coachingData) {
        // Pedal position is not required; the pedal check lets a null value through.
        return coachingData != null && coachingData.getWheelSpeedKph() != null && coachingData.getRpm() != null;
    }

    private boolean cannotCoach() {
        return vehicleHighRangeRPM == null || vehicleMaxRPM == null || topGearSpeedKph == null;
    }

    /**
     * Recalculate the rpm threshold from the vehicle parameters.
     * @param vehicleInfo contains {@link com.dalraren.tfp.hub.model.Engine} information
     */
    @Override
    public synchronized void onVehicleUpdate(final VehicleInfo vehicleInfo) {
        if (vehicleInfo != null && vehicleInfo.getEngine() != null) {
            Engine engine = vehicleInfo.getEngine();
            // intValue drops any fractional part, so 1850.7 becomes 1850.0.
            vehicleHighRangeRPM = engine.getHighRpm() != null ? Double.valueOf(engine.getHighRpm().intValue()) : null;
            vehicleMaxRPM = engine.getMaxRpm() != null ? Double.valueOf(engine.getMaxRpm().intValue()) : null;
            // Set on every engine update, so with engine info present, coaching depends only on
            // both RPM values being present.
            topGearSpeedKph = DEFAULT_TOP_GEAR_SPEED_KPH;
            acceleratorPedalThresholdPercent = getAcceleratorPedalThresholdPercent(vehicleInfo);
            gearCalculator.withPowertrain(vehicleInfo.getDrivetrain(), vehicleInfo.getTransmission());
            // Must follow withPowertrain so the top gear reflects the newly supplied drivetrain
            // and transmission.
            topGear = gearCalculator.getTopGear().orElse(null);
        } else {
            // Clears the RPM values, making cannotCoach true and, after the recalculation below,
            // rpmThreshold null.
            resetVehicleParameters();
            topGear = null;
        }
        // Runs after both branches so the threshold never lags behind the vehicle parameters.
        calculateRPMThreshold();

        log.debug("vehicleHighRangeRPM: {}, vehicleMaxRPM: {}, topGearSpeed: {}, topGear: {} rpmThreshold: {} pedalPositionThreshold: {}",
                vehicleHighRangeRPM, vehicleMaxRPM, topGearSpeedKph, topGear, rpmThreshold, acceleratorPedalThresholdPercent);

    }
    
    /**
     * Update the shift threshold and tone squelching from the driver settings.
     * @param driverInfo Driver Settings Info
     */
    @Override
    public synchronized void onDriverUpdate(DriverInfo driverInfo) {
    	super.onDriverUpdate(driverInfo);
        // A missing shift threshold setting falls back to the default fraction rather than
        // disabling coaching.
        driverShiftThresholdPercent = getDriverParameterAsDouble(driverInfo, DriverInfo.SHIFT_THRESHOLD_PARAMETER_NAME);
        if(driverShiftThresholdPercent == null) {
        	resetDriverParameters();
        }
        
        calculateRPMThreshold();
        
        log.debug("driverShiftThresholdPercent: {} rpmThreshold: {}", driverShiftThresholdPercent, rpmThreshold);
        
        reconfigureToneSquelcher(getDriverParameterAsDouble(driverInfo, DriverInfo.COACHING_ENGINE_CONTROL_MAX_TONES_PER_MINUTE_PARAMETER_NAME),
                                 getDriverParameterAsDouble(driverInfo, DriverInfo.COACHING_ENGINE_CONTROL_SQUELCH_DURATION_MINUTES_PARAMETER_NAME));
    }
    
    private void reconfigureToneSquelcher(Double maxTonesPerMinute, Double squelchDurationMinutes) {
        Optional<Double> maybeMaxTonesPerMinute = Optional.ofNullable(maxTonesPerMinute);
        Optional<Double> maybeSquelchDurationMinutes = Optional.ofNullable(squelchDurationMinutes);

        // Fractions are truncated and values of zero or less fall back to the default: 2.7 gives
        // 2, 0.5 gives 0 and then 3.
        int maxTonesPerPeriod = maybeMaxTonesPerMinute.map(Double::intValue)
                                                      .filter(i -> i > 0)
                                                      .orElse(DEFAULT_COACHING_ENGINE_CONTROL_MAX_TONES_PER_MINUTE);
        // No positivity filter here; 10 minutes gives 600000 ms, and 1.5 minutes truncates to 1,
        // giving 60000 ms.
        long squelchDurationMillis = Duration.ofMinutes(maybeSquelchDurationMinutes.map(Double::intValue).orElse(DEFAULT_COACHING_ENGINE_CONTROL_SQUELCH_DURATION_MINUTES)).toMillis();
        
        log.debug("Using MaxTonesPerMinute: {} SquelchDurationMs: {}", maxTonesPerPeriod, squelchDurationMillis);
        
        // Unchanged limits keep the existing squelcher and whatever play history it has recorded.
        if(maxTonesPerPeriod == toneSquelcher.getMaxTonePlaysInPeriod() && squelchDurationMillis == toneSquelcher.getDurationToSquelchMs()) {
            return;
        }
        
        TimeServer currentTimeServer = toneSquelcher.getTimeServer();
        // The replacement shares the old time source, but any play history held in the old
        // instance is not carried over.
        toneSquelcher = new CoachingToneSquelcher(maxTonesPerPeriod, squelchDurationMillis, currentTimeServer);
    }

    private void calculateRPMThreshold() {
        // Example: high 1500, max 2100 and the default fraction give 1500 + 600 × 0.167 ≈ 1600 RPM
        // as the tone threshold.
        rpmThreshold = cannotCoach() ? null : vehicleHighRangeRPM + ((vehicleMaxRPM - vehicleHighRangeRPM) * driverShiftThresholdPercent);
    }

    private void resetVehicleParameters() {
        vehicleHighRangeRPM = null;
        vehicleMaxRPM = null;
        topGearSpeedKph = null;
        // topGear is cleared separately by the caller.
        acceleratorPedalThresholdPercent = DEFAULT_ACCELERATOR_PEDAL_THRESHOLD_PERCENT;
    }
    
    private void resetDriverParameters() {
        driverShiftThresholdPercent = DEFAULT_SHIFT_THRESHOLD_PERCENT;
    }

    private Double getAcceleratorPedalThresholdPercent(final VehicleInfo vehicleInfo) {
        if (vehicleInfo != null) {
            final Double acceleratorPedalThresholdPercent = getVehicleParameterAsDouble(vehicleInfo, VehicleInfo.ACCELERATOR_PEDAL_THRESHOLD_PARAMETER_NAME);
            if (acceleratorPedalThresholdPercent != null) {
                // The vehicle parameter is a fraction, so 0.15 becomes 15 percent.
                return acceleratorPedalThresholdPercent * 100;
            }
        }
        return DEFAULT_ACCELERATOR_PEDAL_THRESHOLD_PERCENT;
    }
        
    private boolean belowPedalPositionThreshold(final Double pedalPositionPercent) {
        // Inclusive: a pedal exactly at the threshold blocks the tone.
        return pedalPositionPercent != null && pedalPositionPercent <= acceleratorPedalThresholdPercent;
    }
    
    @Override
    protected void startTone() {
        // A play is recorded only when the tone actually starts, so squelched attempts do not
        // count toward the limit.
        if(!toneSquelcher.shouldSquelch()) {
            super.startTone();
            toneSquelcher.tonePlayed();
        } else {
            log.info("Shift coaching toning is squelched...");
        }
    }
    
    @Override
    public void onUpdate(TripState tripState) {
        super.onUpdate(tripState);
        
        // isTripActive is refreshed by the superclass call above, so the reset uses the new trip
        // state.
        if(!this.isTripActive) {
            toneSquelcher.reset();
        }
    }

    /**
     * Clean up and unregister shifting coaching from configuration services.
     */
    @Override
    public void stop() {
        // Unregisters before the superclass stop so no configuration callback reaches a stopped
        // behavior.
        configManager.removeConfigurationListener(this);
        super.stop();
    }
}
