/*
 * Lets callers register a state listener and ask which lifecycle state the service is in.
 */
package com.dalraren.tfp.common.servicestatemonitor;

public interface TfpPartnerServiceStateDataProvider {

    void setServiceStateMonitor(ServiceStateMonitor serviceStateMonitor);

    boolean isReady();

    boolean isCollecting();

    boolean isIdle();

    boolean isStopped();

}
