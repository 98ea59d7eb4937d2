/*
 * Told the stream id, as returned by play, of a finished sound.
 */
package com.dalraren.tfp.common.player;

public interface VnomicsSoundPlayerListener {
    void onPlaybackCompletion(int streamId);
}
