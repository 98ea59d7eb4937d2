package com.dalraren.tfp.android.lite.service;

import android.os.Binder;

import com.dalraren.tfp.common.CoachAndCollect;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitor;
import com.dalraren.tfp.common.servicestatemonitor.TfpPartnerServiceStateDataProvider;

/**
 * A Binder that lets clients bound to the TF Lite service interact with it.
 * <p>
 * It forwards the {@link TfpPartnerServiceStateDataProvider} methods to an underlying
 * {@link CoachAndCollect} instance, including setting the {@link ServiceStateMonitor}.
 */
public class TFLiteServiceBinder extends Binder implements TfpPartnerServiceStateDataProvider {

  /**
   * TFLite casts the IBinder to this type directly. That works only when client and service run in
   * the same process.
   */
  private final CoachAndCollect coachNCollect;

  /**
   * Creates a {@link TFLiteServiceBinder} with a given CoachAndCollect instance.
   *
   * @param coachNCollect a {@link CoachAndCollect} instance
   */
  public TFLiteServiceBinder(final CoachAndCollect coachNCollect) {
    // Not null-checked, so a null instance fails only on the first forwarded call.
    this.coachNCollect = coachNCollect;
  }

  @Override
  public void setServiceStateMonitor(final ServiceStateMonitor serviceStateMonitor) {
    coachNCollect.setServiceStateMonitor(serviceStateMonitor);
  }

  @Override
  public boolean isReady() {
    return coachNCollect.isReady();
  }

  @Override
  public boolean isCollecting() {
    return coachNCollect.isCollecting();
  }

  @Override
  public boolean isStopped() {
    return coachNCollect.isStopped();
  }

  @Override
  public boolean isIdle() {
    return coachNCollect.isIdle();
  }
}
