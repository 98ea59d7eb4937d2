package com.dalraren.tfp.common.utils;

import java.util.concurrent.Future;

/**
 * A worker that runs on its own executor; start returns the future of its work.
 */
public interface ServiceWorker {
    Future<?> start();

    void stop();
}
