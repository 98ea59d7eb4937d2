package com.dalraren.tfp.common.coaching;

import com.dalraren.tfp.common.PartnerDataListener;
import com.dalraren.tfp.common.UnitConversions;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverConfigurationListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.player.VnomicsSoundPlayerManagerFactory;
import com.dalraren.tfp.wrappers.audio.ResourceTranslator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class relates the COACHING_SPEED_LIMIT_MPH driver setting to a
 * {@link ResourceTranslator.Sound#ALERT} play if exceeded
 */
public class SpeedCoachingBehavior extends CoachingBehavior implements PartnerDataListener<CoachingData>, DriverConfigurationListener {
    private static final Logger log = LoggerFactory.getLogger(SpeedCoachingBehavior.class);

    protected Double speedThresholdKph = null;

    /**
     * SpeedCoachingBehavior constructor.
     *
     * Validates the construction parameters, registers with config manager
     * @param spManagerFactory - the sound player manager factory
     * @param configManager - the configuration manager
     */
    public SpeedCoachingBehavior(final VnomicsSoundPlayerManagerFactory spManagerFactory, final ConfigurationManager configManager) {
        super(configManager, DriverInfo.COACHING_ENABLED_SPEED_PARAMETER_NAME);
        if (spManagerFactory == null) {
            throw new IllegalArgumentException("Sound Manager Factory cannot be null");
        }

        spManager = spManagerFactory.getNewSoundPlayerManager(ResourceTranslator.Sound.ALERT, configManager);

        configManager.addConfigurationListener(this);
        // Applies the driver settings already present, so the threshold is set before any update
        // arrives.
        onDriverUpdate(configManager.getDriverInfo());
    }

    /**
     * {@link CoachingBehavior#checkToneConditionMet(CoachingData)}
     */
    @Override
    protected boolean checkToneConditionMet(final CoachingData coachingData) {
        // canCoach is checked first, so a null threshold is never unboxed.
        return canCoach() && (coachingData.getWheelSpeedKph() > speedThresholdKph);
    }

    @Override
    public synchronized void onDriverUpdate(DriverInfo di) {
        super.onDriverUpdate(di);

        // Cleared before reading, so a removed speed setting disables speed coaching.
        speedThresholdKph = null;
        final Double speedThresholdMph = getDriverParameterAsDouble(di, DriverInfo.COACHING_SPEED_LIMIT_MPH_PARAMETER_NAME);
        log.debug("Received speed threshold value: {}", speedThresholdMph);
        if (speedThresholdMph != null) {
            // Converts miles to kilometres with a float factor. For example, 60 mph gives about
            // 96.56 kph.
            speedThresholdKph = speedThresholdMph * UnitConversions.MPH_TO_KPH_FACTOR;
        }
        log.debug("Speed threshold KPH value: {}", speedThresholdKph);

    }
    
    /**
     * Checks that the data and its wheel speed, see {@link CoachingData#getWheelSpeedKph()}, are set.
     * @param data the coaching data
     */
    @Override
    protected boolean isValidData(CoachingData data) {
        return data != null && data.getWheelSpeedKph() != null;
    }

    private boolean canCoach() {
        return speedThresholdKph != null;
    }

    /**
     * Clean up and unregister speed coaching from configuration services.
     */
    @Override
    public void stop() {
        configManager.removeConfigurationListener(this);
        super.stop();
    }
}
