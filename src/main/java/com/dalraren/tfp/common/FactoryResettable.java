package com.dalraren.tfp.common;

/**
 * Something that can wipe its stored state and start again.
 */
public interface FactoryResettable {
    void factoryReset();
}
