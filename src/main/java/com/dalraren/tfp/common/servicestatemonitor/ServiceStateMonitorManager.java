/*
 * Tracks a service's lifecycle state and forwards each change to an optional listener. Each notify
 * method records the new state under the instance lock. If a monitor is set, it then submits the
 * matching callback to the executor, so listener code runs off the caller's thread. The is-methods
 * read the state under the same lock. A monitor registered later gets no callback for a state
 * already reached.
 */
package com.dalraren.tfp.common.servicestatemonitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceStateMonitorManager {

    private static final Logger log = LoggerFactory.getLogger(ServiceStateMonitorManager.class);

    private final ExecutorService executor;
    private ServiceStateMonitor serviceStateMonitor;
    /**
     * Starts as UNKNOWN, so every is-method returns false until the first notify call.
     */
    private ServiceState currentState = ServiceState.UNKNOWN;

    /**
     * The public constructor passes a single-thread executor, so callbacks run one at a time in
     * submission order.
     */
    ServiceStateMonitorManager(ExecutorService executor) {
        this.executor = executor;
    }

    public ServiceStateMonitorManager() {
        this(Executors.newSingleThreadExecutor());
    }

    public synchronized void setServiceStateMonitor(ServiceStateMonitor serviceStateMonitor) {
        log.debug("Set service state monitor...");
        this.serviceStateMonitor = serviceStateMonitor;
    }

    public synchronized void notifyReady() {
        log.debug("Notify ready...");
        currentState = ServiceState.READY;
        // The method reference binds to this instance, so a later setServiceStateMonitor call
        // cannot redirect a callback already queued.
        ServiceStateMonitor monitor = this.serviceStateMonitor;
        if (monitor != null) {
            dispatch(monitor::onReady);
        }
    }

    public synchronized void notifyCollecting() {
        log.debug("Notify collecting...");
        currentState = ServiceState.COLLECTING;
        ServiceStateMonitor monitor = this.serviceStateMonitor;
        if (monitor != null) {
            dispatch(monitor::onCollecting);
        }
    }

    public synchronized void notifyIdle() {
        log.debug("Notify idle...");
        currentState = ServiceState.IDLE;
        ServiceStateMonitor monitor = this.serviceStateMonitor;
        if (monitor != null) {
            dispatch(monitor::onIdle);
        }
    }

    public synchronized void notifyStopped() {
        log.debug("Notify stopped...");
        currentState = ServiceState.STOPPED;
        ServiceStateMonitor monitor = this.serviceStateMonitor;
        if (monitor != null) {
            dispatch(monitor::onStopped);
        }
    }

    public synchronized boolean isReady() {
        return currentState == ServiceState.READY;
    }

    public synchronized boolean isCollecting() {
        return currentState == ServiceState.COLLECTING;
    }

    public synchronized boolean isIdle() {
        return currentState == ServiceState.IDLE;
    }

    public synchronized boolean isStopped() {
        return currentState == ServiceState.STOPPED;
    }

    private void dispatch(Runnable runnable) {
        log.debug("Calling {}", runnable.toString());
        // Returns without waiting for the callback to run.
        executor.submit(runnable);
    }

    private enum ServiceState {
        UNKNOWN, READY, COLLECTING, IDLE, STOPPED;
    }
}
