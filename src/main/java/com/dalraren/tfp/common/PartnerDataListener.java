package com.dalraren.tfp.common;

/**
 * Receives one kind of partner data each time the partner publishes it.
 */
public interface PartnerDataListener<T> {
    void onUpdate(T data);
}
