/*
 * Passes stream volume queries and changes through to the wrapped Android audio manager. It also
 * exposes the platform's notification stream type and remove-sound-and-vibrate flag, so common
 * code can build volume calls without touching the platform class.
 */
package com.dalraren.tfp.wrappers.audio;

/**
 * Wraps the Android audio manager.
 */
public class AudioManager {

    private final android.media.AudioManager audioManager;

    public AudioManager(final android.media.AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * Returns the platform constant; the wrapped manager is not consulted.
     */
    public int getStreamTypeNotification() {
        return android.media.AudioManager.STREAM_NOTIFICATION;
    }

    public int getFlagRemoveSoundAndVibrate() {
        return android.media.AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
    }

    public int getStreamMaxVolume(final int streamType) {
        return audioManager.getStreamMaxVolume(streamType);
    }

    public int getStreamVolume(final int streamType) {
        return audioManager.getStreamVolume(streamType);
    }

    public void setStreamVolume(final int streamType, final int index, final int flags) {
        audioManager.setStreamVolume(streamType, index, flags);
    }
}
