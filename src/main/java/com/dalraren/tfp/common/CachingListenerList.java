package com.dalraren.tfp.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Listeners of one kind of value. It keeps the last value published and hands it to a listener as
 * soon as that listener is added, so a listener added late still learns the current value.
 */
public class CachingListenerList<L, T> {

    private final Class<T> valueClass;
    private final BiConsumer<L, T> dispatch;
    private final List<L> listeners = new CopyOnWriteArrayList<>();
    private T lastValue;
    private boolean hasValue = false;

    public CachingListenerList(Class<T> valueClass, BiConsumer<L, T> dispatch) {
        this.valueClass = valueClass;
        this.dispatch = dispatch;
    }

    public void add(L listener) {
        T value;
        boolean replay;
        synchronized (this) {
            listeners.add(listener);
            value = lastValue;
            replay = hasValue;
        }
        if (replay) {
            dispatch.accept(listener, value);
        }
    }

    public void remove(L listener) {
        listeners.remove(listener);
    }

    public void onUpdate(T value) {
        synchronized (this) {
            lastValue = valueClass.cast(value);
            hasValue = true;
        }
        for (L listener : listeners) {
            dispatch.accept(listener, value);
        }
    }
}
