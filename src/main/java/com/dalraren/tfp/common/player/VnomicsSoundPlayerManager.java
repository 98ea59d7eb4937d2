/*
 * Plays one chosen sound on demand at the notification stream's maximum volume and afterwards puts
 * back the volume the user had. The constructor registers for driver updates and playback
 * completion, and onDriverUpdate turns the driver's default volume parameter into the playback
 * volume and the toning switch. playTone saves the user volume, raises the stream to maximum and
 * starts the sound; a completion for that stream or stopPlayingTone restores the volume and resets
 * streamId to 0, meaning no tone is pending. stopManager stops any tone and unregisters both
 * listeners.
 */
package com.dalraren.tfp.common.player;

import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverConfigurationListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.wrappers.audio.AudioManager;
import com.dalraren.tfp.wrappers.audio.ResourceTranslator;

import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

/**
 * VnomicsSoundPlayerManager manages the on-demand tone playing operation using a Vnomics sound player.
 * Toning operations temporarily change the notification volume to its maximum level.
 * Once the sound played is complete, the volume is restored to its previous state.
 */
@Slf4j
public class VnomicsSoundPlayerManager implements DriverConfigurationListener, VnomicsSoundPlayerListener {
    public static final int VOLUME_MUTE_VALUE = 0;
    private final VnomicsSoundPlayer soundPlayer;
    private final AudioManager audioManager;
    private final ConfigurationManager configManager;
    private final int maxStreamVolume;
    /**
     * Passed to the player as the per-channel volume, derived from defaultVolume as a percentage.
     */
    private float relativeVolume = 1.0f; // 0.0 = mute, 1.0 = full
    private ResourceTranslator.Sound soundId;
    /**
     * 0 means no tone is pending; otherwise the stream id returned by the last play.
     */
    private int streamId;
    private int userVolume;
    /**
     * Null when the parameter is absent or unparseable; a value of 0 turns all toning off.
     */
    private Integer defaultVolume;

    VnomicsSoundPlayerManager(final AudioManager audioManager,
                              final VnomicsSoundPlayer soundPlayer,
                              final ResourceTranslator.Sound soundId,
                              final ConfigurationManager configManager) {
        if (audioManager == null) {
            throw new IllegalArgumentException("Audio Manager cannot be null");
        }
        if (soundPlayer == null) {
            throw new IllegalArgumentException("Sound Player cannot be null");
        }
        if (soundId == null) {
            throw new IllegalArgumentException("Sound cannot be null");
        }
        if (configManager == null) {
            throw new IllegalArgumentException("Configuration Manager cannot be null");
        }

        this.audioManager = audioManager;
        this.soundPlayer = soundPlayer;
        this.soundId = soundId;
        this.configManager = configManager;

        this.configManager.addConfigurationListener(this);
        // Calling the listener directly sets defaultVolume and relativeVolume from the current
        // driver before the first play.
        this.onDriverUpdate(this.configManager.getDriverInfo());
        this.soundPlayer.addListener(this);

        // The top of the notification stream's range, used as the volume during every tone.
        maxStreamVolume = this.audioManager.getStreamMaxVolume(this.audioManager.getStreamTypeNotification());
    }

    public synchronized void playTone() {
        if (isToningEnabled()) {
            // The user's notification volume is captured before it is forced to maximum. It is
            // restored on completion or on stop. While a tone plays the stream is at maximum, so
            // the volume captured for that tone is kept.
            if (streamId == 0) {
                userVolume = audioManager.getStreamVolume(audioManager.getStreamTypeNotification());
            }

            log.trace("soundpool[NOTIFICATION]: playTone(), stream = {}, defVol = {}, userVol = {}, maxStreamVol = {}, relVol = {}",
                    streamId, defaultVolume, userVolume, maxStreamVolume, relativeVolume);

            // The stream is raised before play so the sound starts at full stream volume.
            changeToToningVolume();
            streamId = soundPlayer.play(soundId, relativeVolume);

            log.info("Toned {} at volume {}", soundId, defaultVolume);
        } else {
            log.info("Play skipped (toning volume is zero)");
        }
    }

    public synchronized void stopPlayingTone() {
        if (isToningEnabled()) {
            if (streamId != 0) {
                log.trace("soundpool[NOTIFICATION]: stopPlayingTone(), stream = {}", streamId);
                // With the Android player, stop can call back onPlaybackCompletion on this thread
                // for the matching stream; the lock is reentrant, so the volume is restored there
                // and the next two lines set the same values again.
                soundPlayer.stop(streamId);
                streamId = 0;
                changeToUserVolume();
            }
        } else {
            log.debug("default volume set to 0, not stopping tone...");
        }
    }

    public void stopManager() {
        stopPlayingTone();
        log.info("Removing listener: {}", this.getClass().getSimpleName());
        configManager.removeConfigurationListener(this);
        soundPlayer.removeListener(this);
    }

    @Override
    public void onDriverUpdate(final DriverInfo driverInfo) {
        // Cleared first because the assignment below is skipped on a parse error; without this the
        // previous driver's value would stay.
        defaultVolume = null;
        try {
            // Example: "80" gives 80, a missing map or key gives null, and "abc" or " 80" throws
            // NumberFormatException and leaves null.
            defaultVolume = Optional.ofNullable(driverInfo)
                    .map(DriverInfo::getDriverParameters)
                    .map(e -> e.get(DriverInfo.DEFAULT_VOLUME_PARAMETER_NAME))
                    .map(Integer::parseInt)
                    .orElse(null);
            log.debug("Default volume: {}", defaultVolume);
        } catch (final NumberFormatException ex) {
            log.error("Number format error in parameter: " + DriverInfo.DEFAULT_VOLUME_PARAMETER_NAME + ": '"
                    + (driverInfo == null || driverInfo.getDriverParameters() == null
                    ? "null" : driverInfo.getDriverParameters().get(DriverInfo.DEFAULT_VOLUME_PARAMETER_NAME)) + "'");
        }

        // Example: 80 gives 0.8 and null gives 1.0; 0 gives 0.0 but toning is then disabled
        // anyway.
        relativeVolume = (defaultVolume == null) ? 1.0f : defaultVolume / 100.0f;

        log.trace("setting relative volume to {}", relativeVolume);
    }

    @Override
    public synchronized void onPlaybackCompletion(final int streamId) {
        // If the default volume becomes 0 while a tone plays, this branch leaves the stream volume
        // and streamId as they are.
        if (isToningEnabled()) {
            // Completions of earlier or already stopped streams do not touch the volume.
            if (streamId == this.streamId) {
                log.debug("soundpool[NOTIFICATION]: onPlaybackCompletion({}), this.streamId = {} (defVol: {}, relVol: {}, userVol: {})", streamId, this.streamId, defaultVolume, relativeVolume, userVolume);

                changeToUserVolume();

                this.streamId = 0;
            }
        } else {
            log.debug("default volume set to 0, not restoring volume...");
        }
    }

    private synchronized void changeToToningVolume() {
        if (isToningEnabled()) {
            try {
                log.debug("soundpool[NOTIFICATION]: changeToToningVolume({})", maxStreamVolume);
                // Exceptions are logged and swallowed, so the tone still plays at whatever volume
                // the stream has.
                audioManager.setStreamVolume(audioManager.getStreamTypeNotification(),
                        maxStreamVolume,
                        audioManager.getFlagRemoveSoundAndVibrate());
            } catch (final Exception e) {
                log.info("soundpool[NOTIFICATION]: changeToToningVolume: {}: exception: {}", maxStreamVolume, e.getLocalizedMessage());
            }
        } else {
            log.debug("Not setting toning volume...");
        }
    }

    private synchronized void changeToUserVolume() {
        if (isToningEnabled()) {
            try {
                log.debug("soundpool[NOTIFICATION]: changeToUserVolume({}), streamId = {}", userVolume, streamId);
                // Restores the volume captured by the first playTone since the last completion or
                // stop.
                audioManager.setStreamVolume(audioManager.getStreamTypeNotification(),
                        userVolume,
                        audioManager.getFlagRemoveSoundAndVibrate());
            } catch (final Exception e) {
                log.info("soundpool[NOTIFICATION]: changeToUserVolume: {}: exception: {}", userVolume, e.getLocalizedMessage());
            }
        } else {
            log.debug("default volume set to 0, not setting user volume...");
        }
    }

    private boolean isToningEnabled() {
        // The null check comes first because comparing with 0 unboxes defaultVolume; any value
        // other than exactly 0, including negatives, leaves toning on.
        return defaultVolume == null || defaultVolume != VOLUME_MUTE_VALUE;
    }
}
