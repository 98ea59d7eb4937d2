package com.dalraren.tfp.common.configuration.item;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * One piece of configuration: its current value, changed on the configuration executor and handed
 * to the callback whenever it changes.
 */
abstract class ConfigurationItem<T> {

    protected final ExecutorService executor;
    private final Consumer<T> callback;
    private volatile T currentEntryValue;

    ConfigurationItem(T initialValue, ExecutorService executor, Consumer<T> callback) {
        this.currentEntryValue = initialValue;
        this.executor = executor;
        this.callback = callback;
    }

    public T getCurrentEntryValue() {
        return currentEntryValue;
    }

    /**
     * Hands the current value, when there is one, to the callback again on the executor, so a
     * listener added after it was published gets it too.
     */
    public void republish() {
        executor.submit(() -> {
            T value = currentEntryValue;
            if (value != null) {
                callback.accept(value);
            }
        });
    }

    /**
     * Makes value the current one and tells the callback, unless it equals the current one.
     */
    protected void update(T value) {
        if (!Objects.equals(currentEntryValue, value)) {
            currentEntryValue = value;
            callback.accept(value);
        }
    }
}
