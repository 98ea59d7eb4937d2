/*
 * Callback that receives each new duty status of the driver.
 */
package com.dalraren.tfp.common.driver;

public interface DriverDutyStatusListener {
    void onUpdate(DutyStatus dutyStatus);
}
