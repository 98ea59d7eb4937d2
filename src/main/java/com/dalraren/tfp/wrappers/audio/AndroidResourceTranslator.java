/*
 * Builds one attribute object per sound in the constructor, each holding a raw resource id, and
 * returns it when asked for that sound. The sound-pool id and duration start at zero, and whoever
 * loads the sound fills them in through setters. The same object comes back on every lookup, so
 * those values persist.
 */
package com.dalraren.tfp.wrappers.audio;

import com.dalraren.tfp.android.lite.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Maps each coaching sound to its raw resource, and keeps the sound-pool id and duration the
 * player learns when it loads it.
 */
public class AndroidResourceTranslator extends ResourceTranslator {

    private final Map<Sound, AndroidSoundResourceAttributes> attributes = new EnumMap<>(Sound.class);

    public AndroidResourceTranslator() {
        attributes.put(Sound.ALERT, new AndroidSoundResourceAttributes(R.raw.alert));
        attributes.put(Sound.FIVE_SECOND_ERROR_BUZZ, new AndroidSoundResourceAttributes(R.raw.five_second_error_buzz));
        attributes.put(Sound.CRUISE, new AndroidSoundResourceAttributes(R.raw.cruise));
    }

    @Override
    public Object getResourceAttributes(final Sound sound) {
        // A sound with no entry yields null. The return type is Object, so callers must cast the
        // result to the attributes type.
        return attributes.get(sound);
    }

    public static class AndroidSoundResourceAttributes {
        private final int resourceId;
        private int soundPoolId;
        private int duration;

        AndroidSoundResourceAttributes(final int resourceId) {
            this.resourceId = resourceId;
        }

        public int getResourceId() {
            return resourceId;
        }

        public int getSoundPoolId() {
            return soundPoolId;
        }

        public void setSoundPoolId(final int soundPoolId) {
            this.soundPoolId = soundPoolId;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(final int duration) {
            this.duration = duration;
        }
    }
}
