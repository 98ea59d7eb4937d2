/*
 * Base for driver coaching behaviors that turn a tone on and off from a stream of coaching
 * samples. onUpdate(CoachingData) asks the subclass whether a sample is usable and whether its
 * tone condition holds, and acts only when that result changes: it starts the tone when the
 * condition becomes true, and stops the tone and calls reset() when it becomes false. Duty status,
 * trip state and the driver's master and per-behavior switches are kept in fields and gate every
 * sample through coachingEnabled() and isTripActive. This class never assigns spManager, so a
 * subclass has to set it before any tone or stop call. The getParameter helpers turn configuration
 * strings into typed values or null.
 */
package com.dalraren.tfp.common.coaching;

import com.dalraren.tfp.TripStatusListener;
import com.dalraren.tfp.common.PartnerDataListener;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverConfigurationListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.driver.DriverDutyStatusListener;
import com.dalraren.tfp.common.driver.DutyStatus;
import com.dalraren.tfp.common.player.VnomicsSoundPlayerManager;
import com.dalraren.tfp.common.trip.TripState;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CoachingBehavior
        implements PartnerDataListener<CoachingData>, DriverDutyStatusListener, TripStatusListener, DriverConfigurationListener {
    private static final Logger log = LoggerFactory.getLogger(CoachingBehavior.class);

    /**
     * Samples at or above this speed count as moving; IdleCoachingBehavior uses it to record that
     * the vehicle moved during the trip.
     */
    public static final int MINIMUM_MOVING_SPEED_KPH = 5;

    protected VnomicsSoundPlayerManager spManager;
    protected boolean isTripActive = false;
    /**
     * Result of the last evaluated tone condition; onUpdate compares each new result with it so
     * the tone is started or stopped only on a change.
     */
    protected boolean lastToneConditionMet = false;
    /**
     * Written only by onDriverUpdate from the master and per-behavior driver switches.
     */
    protected boolean coachingBehaviorEnabled = true;
    /**
     * Starts as UNKNOWN, which isCoachableDutyStatus accepts, so coaching can run before any duty
     * status arrives.
     */
    protected DutyStatus dutyStatus = DutyStatus.UNKNOWN;
    protected ConfigurationManager configManager;

    /**
     * Driver parameter key that holds this behavior's own on/off switch; it is read only when the
     * master switch is true.
     */
    protected final String behaviorEnabledParameterName;

    protected CoachingBehavior(ConfigurationManager configManager, String behaviorEnabledParameterName) {
        if (configManager == null) {
            throw new IllegalArgumentException("Configuration Manager cannot be null");
        }
        this.configManager = configManager;
        this.behaviorEnabledParameterName = behaviorEnabledParameterName;
    }

    /**
     * Gate applied before checkToneConditionMet, so subclasses can assume the fields they read are
     * present.
     */
    protected abstract boolean isValidData(CoachingData coachingData);

    @Override
    public void onUpdate(DutyStatus dutyStatus) {
        log.debug("Got a duty status update: {}", dutyStatus);
        // A null update is ignored, so the last known status stays in effect.
        if (dutyStatus == null) {
            return;
        }
        this.dutyStatus = dutyStatus;
    }

    @Override
    public void onUpdate(CoachingData coachingData) {
        // Samples are ignored while coaching is disabled, no trip is active, or the subclass
        // rejects the data; a tone still on when coaching was disabled is stopped.
        if (!coachingEnabled() && lastToneConditionMet) {
            stopTone();
            // Clearing the last result means the tone starts again once coaching is re-enabled and
            // the condition still holds.
            reset();
        }
        if (coachingEnabled() && isTripActive && isValidData(coachingData)) {
            boolean toneConditionMet = checkToneConditionMet(coachingData);

            // An unchanged result needs no action, so a playing tone keeps playing and playTone is
            // not called on every sample.
            if (lastToneConditionMet == toneConditionMet) {
                return;
            }

            if (toneConditionMet) {
                log.info("{} condition met", this.getClass().getSimpleName());
                startTone();
            } else {
                log.info("{} condition no longer met", this.getClass().getSimpleName());
                stopTone();
                reset();
            }

            lastToneConditionMet = toneConditionMet;
        }
    }

    protected abstract boolean checkToneConditionMet(CoachingData data);

    @Override
    public synchronized void onDriverUpdate(DriverInfo driverInfo) {
        // Outcomes: master missing means disabled, master false means disabled, and master true
        // uses the behavior switch, which defaults to enabled when it is missing.
        // Boolean.parseBoolean returns false for any text other than "true" in any case, so a
        // value such as "yes" disables the behavior instead of counting as missing. Disabling here
        // does not stop a playing tone; the next sample does that in onUpdate.
        Boolean masterSwitch = getDriverParameterAsBoolean(driverInfo, DriverInfo.COACHING_ENABLED_MASTER_PARAMETER_NAME);
        log.debug("master switch value: {}", masterSwitch);

        if (masterSwitch != null) {
            if (!masterSwitch) {
                log.debug("Master coaching switch is disabled so {} is disabled", this.getClass().getSimpleName());
                coachingBehaviorEnabled = false;
            } else {
                Boolean individualBehaviorSwitch = getDriverParameterAsBoolean(driverInfo, behaviorEnabledParameterName);
                if (individualBehaviorSwitch != null) {
                    log.debug("Behavior {} switch is {}", behaviorEnabledParameterName, individualBehaviorSwitch);
                    coachingBehaviorEnabled = individualBehaviorSwitch;
                } else {
                    log.debug("Behavior {} switch is missing, so behavior is enabled by default", behaviorEnabledParameterName);
                    coachingBehaviorEnabled = true;
                }
            }
        } else {
            coachingBehaviorEnabled = false;
            log.debug("Master coaching switch is not present so {} is disabled", this.getClass().getSimpleName());
        }
    }

    @Override
    public void onUpdate(TripState tripState) {
        // Only transitions matter, and isTripActive starts false. The end of a trip stops the tone
        // and clears the last result.
        if (isTripActive == tripState.isTripActive()) {
            return;
        }

        log.trace("Trip state transition from " + isTripActive + " to " + tripState.isTripActive());
        isTripActive = tripState.isTripActive();
        if (!isTripActive) {
            stopTone();
            reset();
        }
    }

    protected boolean coachingEnabled() {
        return isCoachableDutyStatus(dutyStatus) && coachingBehaviorEnabled;
    }

    private boolean isCoachableDutyStatus(DutyStatus status) {
        if (status == null) {
            return false;
        }

        // Every status other than these four, and null, blocks coaching.
        return status == DutyStatus.UNKNOWN
                || status == DutyStatus.ON_DUTY
                || status == DutyStatus.DRIVING
                || status == DutyStatus.YARD_MOVEMENT;
    }

    protected void startTone() {
        spManager.playTone();
    }

    protected void stopTone() {
        spManager.stopPlayingTone();
    }

    /**
     * Shuts down the sound player manager; subclasses unregister their configuration listener
     * before calling this.
     */
    public void stop() {
        spManager.stopManager();
    }

    protected void reset() {
        lastToneConditionMet = false;
    }

    protected Double getVehicleParameterAsDouble(VehicleInfo vehicleInfo, String confParameterName) {
        if (vehicleInfo == null) {
            return null;
        }
        return getParameter(vehicleInfo.getVehicleParameters(), confParameterName, Double::parseDouble);
    }

    protected Double getDriverParameterAsDouble(DriverInfo driverInfo, String confParameterName) {
        if (driverInfo == null) {
            return null;
        }
        return getParameter(driverInfo.getDriverParameters(), confParameterName, Double::parseDouble);
    }

    protected Boolean getDriverParameterAsBoolean(DriverInfo driverInfo, String confParameterName) {
        if (driverInfo == null) {
            return null;
        }
        return getParameter(driverInfo.getDriverParameters(), confParameterName, Boolean::parseBoolean);
    }

    /**
     * A null map, a missing key and a parser exception all give null. For example, "3.5" with
     * Double::parseDouble gives 3.5, "abc" throws NumberFormatException and is logged, and a
     * missing key leaves the Optional empty before the parser runs.
     */
    protected <U> U getParameter(Map<String, String> parameterMap, String parameterName, Function<String, U> parser) {

        Optional<Map<String, String>> mapCandidate = Optional.ofNullable(parameterMap);

        try {
            return mapCandidate
                    .map((params) -> params.get(parameterName))
                    .map(parser)
                    .orElse(null);
        } catch (NumberFormatException | NullPointerException pe) {
            log.warn("Can't parse {} as number: {}", parameterName, parameterMap.get(parameterName));
        } catch (Exception e) {
            log.warn("General parse exception {}: {}", parameterName, parameterMap.get(parameterName));
        }

        return null;
    }

}
