package com.dalraren.tfp.wrappers.audio;

/**
 * Maps the coaching sounds to the platform's resources. The platform's subclass installs itself
 * as the instance when it is constructed.
 */
public abstract class ResourceTranslator {

    public enum Sound {
        ALERT,
        FIVE_SECOND_ERROR_BUZZ,
        CRUISE
    }

    private static ResourceTranslator instance;

    protected ResourceTranslator() {
        instance = this;
    }

    public static ResourceTranslator getInstance() {
        return instance;
    }

    public abstract Object getResourceAttributes(Sound sound);
}
