package com.dalraren.tfp.common.player;

import com.dalraren.tfp.wrappers.audio.ResourceTranslator;
import com.dalraren.tfp.wrappers.context.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the coaching sounds. The platform's player installs itself as the instance when it is
 * constructed, and tells its listeners when a sound has finished.
 */
public abstract class VnomicsSoundPlayer {

    private static VnomicsSoundPlayer instance;

    protected final List<VnomicsSoundPlayerListener> listeners = new CopyOnWriteArrayList<>();

    protected VnomicsSoundPlayer() {
        instance = this;
    }

    public static VnomicsSoundPlayer getInstance() {
        return instance;
    }

    public void addListener(VnomicsSoundPlayerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VnomicsSoundPlayerListener listener) {
        listeners.remove(listener);
    }

    public abstract void loadSounds(Context context);

    /**
     * @return the id of the stream playing it, 0 when it could not be played
     */
    public abstract int play(ResourceTranslator.Sound sound, float volume);

    public abstract void stop(int streamId);

    public abstract void release();
}
