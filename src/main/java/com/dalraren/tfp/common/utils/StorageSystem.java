package com.dalraren.tfp.common.utils;

import java.io.IOException;

/**
 * Keeps objects of one type under names relative to the app's storage.
 */
public interface StorageSystem<T> {
    /**
     * @return the stored object, or null when nothing is stored under that name
     * @throws IOException when it cannot be read
     */
    T read(String name) throws IOException;

    void write(T data, String name) throws IOException;
}
