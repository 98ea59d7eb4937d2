/*
 * Wraps the generated TfpHubApi for one fleet. The constructor sets up device authentication and
 * fixes the fleet key. getDriverInfo and getVehicleInfo then each make several hub calls and fold
 * the results into one DriverInfo or VehicleInfo. Parameters are merged into a single map in three
 * passes, and a later pass overwrites an earlier one for the same name. An ApiException from any
 * call reaches the caller, except a 404 from the trip-processor vehicle lookup, which only leaves
 * out the drivetrain.
 */
package com.dalraren.tfp.common.httpclients;

import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.hub.handler.ApiException;
import com.dalraren.tfp.hub.handler.TfpHubApi;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.hub.model.CustomerKey;
import com.dalraren.tfp.hub.model.Drivetrain;
import com.dalraren.tfp.hub.model.Employee;
import com.dalraren.tfp.hub.model.EmployeeKey;
import com.dalraren.tfp.hub.model.EmployeeParameter;
import com.dalraren.tfp.hub.model.EmployeeParameterCustomerOverride;
import com.dalraren.tfp.hub.model.EmployeeParameterEmployeeOverride;
import com.dalraren.tfp.hub.model.Vehicle;
import com.dalraren.tfp.hub.model.VehicleKey;
import com.dalraren.tfp.hub.model.VehicleParameter;
import com.dalraren.tfp.hub.model.VehicleParameterCustomerOverride;
import com.dalraren.tfp.hub.model.VehicleParameterVehicleOverride;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the driver and vehicle configuration of one fleet from the TFP hub, as this device.
 * Parameters are the driver's or vehicle's own values, overridden by the fleet's overrides, which
 * are overridden in turn by the driver's or vehicle's overrides.
 */
public class VnomicsApiClientImpl {

    /**
     * The HTTP status that getDrivetrain treats as "no trip-processor vehicle" rather than as an
     * error.
     */
    private static final int NOT_FOUND = 404;

    private final TfpHubApi api;
    private final CustomerKey customer;

    public VnomicsApiClientImpl(String hubUrl, String deviceId, String password, String fleetId) {
        // The token fetcher is built from an auth request in the devices user category, so each
        // hub call authenticates with this device's id and password.
        api = TfpHubApi.build(hubUrl).setDefaultTokenFetcher(new AuthTokenRequest()
                .username(deviceId)
                .password(password)
                .userCategory(AuthTokenRequest.UserCategoryEnum.DEVICES));
        // The fleet id serves as the customer's short name in every key this client builds.
        customer = new CustomerKey().shortName(fleetId);
    }

    public DriverInfo getDriverInfo(String driverId) throws ApiException {
        EmployeeKey key = new EmployeeKey().customerId(customer).loginId(driverId);
        // Any ApiException here, a 404 included, reaches the caller; only the drivetrain lookup
        // treats 404 as absent.
        Employee employee = api.getEmployee(key, true);
        Map<String, String> parameters = new HashMap<>();
        for (EmployeeParameter parameter : api.getEmployeeParameters(key)) {
            parameters.put(parameter.getName(), parameter.getValue());
        }
        // Fleet overrides are fetched for the whole customer. An override whose name the driver
        // lacks still adds that name to the map.
        for (EmployeeParameterCustomerOverride override : api.getEmployeeParameterCustomerOverrides(customer)) {
            parameters.put(override.getEmployeeParameterId().getName(), override.getValue());
        }
        // Applied last, so they win. For example, an own value of 5, a fleet override of 7 and a
        // driver override of 9 give 9; without the driver override, the result is 7.
        for (EmployeeParameterEmployeeOverride override : api.getEmployeeParameterEmployeeOverrides(key)) {
            parameters.put(override.getEmployeeParameterId().getName(), override.getValue());
        }
        // The id returned is the one asked for, and the names come from the hub's employee record.
        return new DriverInfo(driverId, employee.getFirstName(), employee.getLastName())
                .withDriverParameters(parameters);
    }

    /**
     * @param vehicleName the partner's name of the vehicle, its name in the hub
     * @param vin         the partner's VIN, used when the hub has none
     */
    public VehicleInfo getVehicleInfo(String vehicleName, String vin) throws ApiException {
        VehicleKey key = new VehicleKey().customerId(customer).name(vehicleName);
        Vehicle vehicle = api.getVehicle(key, true);
        Map<String, String> parameters = new HashMap<>();
        for (VehicleParameter parameter : api.getVehicleParameters(key)) {
            parameters.put(parameter.getName(), parameter.getValue());
        }
        // Same precedence as for drivers: the vehicle's own values, then the fleet overrides, then
        // the vehicle overrides.
        for (VehicleParameterCustomerOverride override : api.getVehicleParameterCustomerOverrides(customer)) {
            parameters.put(override.getVehicleParameterId().getName(), override.getValue());
        }
        for (VehicleParameterVehicleOverride override : api.getVehicleParameterVehicleOverrides(key)) {
            parameters.put(override.getVehicleParameterId().getName(), override.getValue());
        }
        // The hub's VIN takes precedence. The partner's VIN is used only when the hub has none, so
        // a null vin argument is harmless when the hub knows the VIN.
        VehicleInfo info = new VehicleInfo(vehicle.getVin() != null ? vehicle.getVin() : vin, vehicleName)
                .withVehicleParameters(parameters);
        Drivetrain drivetrain = getDrivetrain(key);
        // The engine and transmission are fetched only when the drivetrain names them, so a
        // vehicle without a drivetrain gets neither.
        if (drivetrain != null) {
            info.withDrivetrain(drivetrain);
            if (drivetrain.getEngineId() != null) {
                info.withEngine(api.getEngine(drivetrain.getEngineId()));
            }
            if (drivetrain.getTransmissionId() != null) {
                info.withTransmission(api.getTransmission(drivetrain.getTransmissionId()));
            }
        }
        return info;
    }

    private Drivetrain getDrivetrain(VehicleKey key) throws ApiException {
        try {
            return api.getTripProcessorVehicle(key).getDrivetrain();
        } catch (ApiException e) {
            if (e.getCode() == NOT_FOUND) {
                return null;
            }
            // Any status other than 404 is rethrown unchanged, so getVehicleInfo fails as a whole.
            throw e;
        }
    }
}
