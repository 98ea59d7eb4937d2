package com.dalraren.tfp.common.servicestatemonitor;

/**
 * Told when the service becomes ready, starts or ends collecting a trip, or stops.
 */
public interface ServiceStateMonitor {
    void onReady();

    void onCollecting();

    void onIdle();

    void onStopped();
}
