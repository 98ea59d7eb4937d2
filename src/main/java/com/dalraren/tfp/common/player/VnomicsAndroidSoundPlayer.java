/*
 * Plays short alert sounds through one SoundPool and tells the inherited listeners when a playback
 * should have ended. The constructor loads every Sound value into the pool and stores each pool id
 * and duration back into the translator's attributes, which play later reads. Each play replaces
 * any pending completion notice with a new one, posted on a Handler after the sound's duration, so
 * only the latest stream gets a timed notice. stop fires that notice at once if it belongs to the
 * stopped stream, and release drops it and frees the pool.
 */
package com.dalraren.tfp.common.player;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;

import com.dalraren.tfp.wrappers.audio.AndroidResourceTranslator;
import com.dalraren.tfp.wrappers.audio.ResourceTranslator;
import com.dalraren.tfp.wrappers.context.AndroidContext;
import com.dalraren.tfp.wrappers.context.Context;

import lombok.extern.slf4j.Slf4j;

/**
 * VnomicsAndroidSoundPlayer is an Android implementation of the generic SoundPlayer.
 * This library is simple, running in the same thread as its caller, and is not intended for large sound assets.
 * Use of this library should be limited to infrequent application alerts and confirmations.
 * <p>
 * The player uses an Android SoundPool for playback and a Handler to notify listeners on playback completion.
 */
@Slf4j
@SuppressWarnings({"checkstyle:MagicNumber", "PMD.AvoidSynchronizedAtMethodLevel",
        "PMD.LawOfDemeter", "PMD.MoreThanOneLogger"})
public class VnomicsAndroidSoundPlayer extends VnomicsSoundPlayer {
    private static final int PLAYBACK_RATE = 1;
    private static final int PLAYBACK_LOOP_MODE = 0;
    private static final int PLAYBACK_PRIORITY = 0;
    private static final int LOAD_PRIORITY = 1;
    private static final int MAX_SOUND_STREAMS = 5;
    // The shared translator is cast to its Android type, so each attribute object it returns must
    // be the Android kind, or the casts below throw ClassCastException.
    private final AndroidResourceTranslator rt = (AndroidResourceTranslator) ResourceTranslator.getInstance();
    // Handler and completionNotifier are set together and cleared together; both are non-null only
    // while a completion notice is pending.
    private Handler handler;
    private CompletionNotifier completionNotifier;

    private final SoundPool soundPool;
    {
        // The instance initializer runs before the constructor body, so the pool exists when the
        // constructor calls loadSounds; at most five streams can sound at once.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_SOUND_STREAMS)
                .setAudioAttributes( new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                        .build()
                )
                .build();
    }

    public VnomicsAndroidSoundPlayer(final Context context) {
        loadSounds(context);
    }

    @Override
    public synchronized void loadSounds(final Context context) {
        for (final ResourceTranslator.Sound sound : ResourceTranslator.Sound.values()) {
            final AndroidResourceTranslator.AndroidSoundResourceAttributes attributes = (AndroidResourceTranslator.AndroidSoundResourceAttributes) rt.getResourceAttributes(sound);
            final int resourceId = attributes.getResourceId();
            // SoundPool.load returns an id straight away but loads in the background, so a play
            // issued before loading finishes can fail and return stream 0.
            final int soundPoolId = soundPool.load(((AndroidContext) context).getWrapped(), resourceId, LOAD_PRIORITY);
            // Each resource is opened a second time with MediaPlayer only to read its length in
            // milliseconds, which sets the completion delay.
            final int duration = getDuration(context, resourceId);
            attributes.setSoundPoolId(soundPoolId);
            attributes.setDuration(duration);
            log.trace("soundpool[NOTIFICATION]: loaded {} --> resourceid: {}, soundpoolid: {}, duration: {}", sound, resourceId, soundPoolId, duration);
        }
    }

    @Override
    public synchronized int play(final ResourceTranslator.Sound sound, final float volume) {
        // Both values come from loadSounds; play depends on it having run for this sound.
        final int soundPoolId = ((AndroidResourceTranslator.AndroidSoundResourceAttributes) rt.getResourceAttributes(sound)).getSoundPoolId();
        final int duration = ((AndroidResourceTranslator.AndroidSoundResourceAttributes) rt.getResourceAttributes(sound)).getDuration();

        // Same volume on both channels, priority 0, loop mode 0 (play once) and rate 1 (normal
        // speed).
        final int streamId = soundPool.play(soundPoolId, volume, volume, PLAYBACK_PRIORITY, PLAYBACK_LOOP_MODE, PLAYBACK_RATE);

        // A notice is scheduled even when play returned 0, so listeners are still told of stream 0
        // after the delay.
        addCompletionNotifier(streamId, duration);

        log.debug("soundpool[NOTIFICATION]: play({}, {}), streamId = {}, duration = {}", sound, volume, streamId, duration);
        return streamId;
    }

    private synchronized void addCompletionNotifier(final int streamId, final int duration) {
        // Cancelling first keeps one pending notice; an earlier stream still playing never gets
        // its own timed notice.
        removeCompletionNotifier();
        completionNotifier = new CompletionNotifier(streamId);
        // new Handler() binds to the calling thread's Looper, so play must run on a thread that
        // has one. A 750 ms sound notifies listeners 750 ms after play.
        handler = new Handler();
        handler.postDelayed(completionNotifier, duration);
    }

    private synchronized void removeCompletionNotifier() {
        if (handler != null) {
            handler.removeCallbacks(completionNotifier);
            completionNotifier = null;
            handler = null;
        }
    }

    private synchronized void activateCompletionNotifier() {
        // The notifier is read before it is cleared, so on stop it runs exactly once, right away
        // instead of after the delay. stop calls this only for the stream the notifier reports.
        final Runnable task = completionNotifier;

        removeCompletionNotifier();

        if (task != null) {
            task.run();
        }
    }

    @Override
    public synchronized void stop(final int streamId) {
        log.trace("soundpool[NOTIFICATION]: stop({})", streamId);
        soundPool.stop(streamId);

        // Stopping an earlier stream leaves the pending notice of the one still playing.
        if (completionNotifier != null && completionNotifier.streamId == streamId) {
            activateCompletionNotifier();
        }
    }

    @Override
    public synchronized void release() {
        // The pending notice is cancelled before the pool is freed, so no completion arrives after
        // release.
        removeCompletionNotifier();
        soundPool.release();
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    private int getDuration(final Context context, final int resourceId) {
        final MediaPlayer mp = MediaPlayer.create(((AndroidContext)context).getWrapped(), resourceId);
        final int duration = mp.getDuration();
        // The MediaPlayer is released as soon as its duration is read, since it is never used to
        // play.
        mp.release();
        return duration;
    }
    private final class CompletionNotifier implements Runnable {
        private final int streamId;

        public CompletionNotifier(final int streamId) {
            this.streamId = streamId;
        }

        @Override
        public void run() {
            // The inherited listener collection is read when the notice runs, not when it was
            // scheduled.
            for (final VnomicsSoundPlayerListener listener : listeners) {
                listener.onPlaybackCompletion(streamId);
            }
        }
    }
}
