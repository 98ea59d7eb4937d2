package com.dalraren.tfp.common.player;

import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.wrappers.audio.AudioManager;
import com.dalraren.tfp.wrappers.audio.ResourceTranslator;
import com.dalraren.tfp.wrappers.context.Context;

/**
 * Makes the sound player managers of the coaching behaviours, on the installed sound player and
 * the context's audio manager.
 */
public class VnomicsSoundPlayerManagerFactory {
    private final Context context;

    public VnomicsSoundPlayerManagerFactory(Context context) {
        this.context = context;
    }

    public VnomicsSoundPlayerManager getNewSoundPlayerManager(ResourceTranslator.Sound sound,
                                                              ConfigurationManager configManager) {
        return new VnomicsSoundPlayerManager((AudioManager) context.getSystemService("audio"),
                VnomicsSoundPlayer.getInstance(), sound, configManager);
    }
}
