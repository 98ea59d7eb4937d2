package com.dalraren.tfp.common.registration;

/**
 * The identity the hub gave this device when it registered for a fleet.
 */
public class RegistrationData {
    private String fleetId;
    private String uniqueDeviceId;
    private String password;

    public RegistrationData() {
    }

    public RegistrationData(String fleetId, String uniqueDeviceId, String password) {
        this.fleetId = fleetId;
        this.uniqueDeviceId = uniqueDeviceId;
        this.password = password;
    }

    public String getFleetId() {
        return fleetId;
    }

    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public String getPassword() {
        return password;
    }
}
