package com.dalraren.tfp.common.configuration;

/**
 * Marker for listeners of the ConfigurationManager; each sub-interface receives one kind of info.
 */
public interface ConfigurationListener {
}
