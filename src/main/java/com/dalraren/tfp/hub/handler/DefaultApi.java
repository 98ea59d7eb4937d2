/*
 * Turns each hub REST call into one ApiClient request. path fills the {n} slots with escaped
 * segments and throws ApiException 400 on a null one before any connection opens. query appends
 * only the pairs whose value is set, and invokeAPI sends any body as JSON and decodes the reply
 * with the given type. Calls that return nothing pass a null type, so only their status is of use.
 * Every call except the token request is sent as authenticated, and failures reach callers as
 * unchecked ApiException with the HTTP status, or 0 when the hub was unreachable.
 */
package com.dalraren.tfp.hub.handler;

import com.dalraren.tfp.auth.client.utils.BearerToken;
import com.dalraren.tfp.hub.model.Acceleration;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.hub.model.CruiseOpportunity;
import com.dalraren.tfp.hub.model.Customer;
import com.dalraren.tfp.hub.model.CustomerHighWaterMark;
import com.dalraren.tfp.hub.model.CustomerRelation;
import com.dalraren.tfp.hub.model.Day;
import com.dalraren.tfp.hub.model.Drivetrain;
import com.dalraren.tfp.hub.model.Employee;
import com.dalraren.tfp.hub.model.EmployeeGroup;
import com.dalraren.tfp.hub.model.EmployeeGroupRelation;
import com.dalraren.tfp.hub.model.EmployeeParameter;
import com.dalraren.tfp.hub.model.EmployeeParameterCustomerOverride;
import com.dalraren.tfp.hub.model.EmployeeParameterEmployeeOverride;
import com.dalraren.tfp.hub.model.Engine;
import com.dalraren.tfp.hub.model.FuelInGear;
import com.dalraren.tfp.hub.model.IdleDetail;
import com.dalraren.tfp.hub.model.KeyCycle;
import com.dalraren.tfp.hub.model.ServiceParameter;
import com.dalraren.tfp.hub.model.Speed;
import com.dalraren.tfp.hub.model.TimeOfDay;
import com.dalraren.tfp.hub.model.Transmission;
import com.dalraren.tfp.hub.model.TripProcessorVehicle;
import com.dalraren.tfp.hub.model.Vehicle;
import com.dalraren.tfp.hub.model.VehicleGroup;
import com.dalraren.tfp.hub.model.VehicleGroupRelation;
import com.dalraren.tfp.hub.model.VehicleHighWaterMark;
import com.dalraren.tfp.hub.model.VehicleParameter;
import com.dalraren.tfp.hub.model.VehicleParameterCustomerOverride;
import com.dalraren.tfp.hub.model.VehicleParameterVehicleOverride;
import com.google.gson.reflect.TypeToken;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * The TFP hub's REST API, one method per call, with path segments and bodies as the hub takes them.
 * Each call has a plain form that returns the decoded body and a WithHttpInfo form that also
 * returns the status. Paths name a collection and then an item, in turn.
 */
public class DefaultApi {
    /**
     * All calls go through this client, so its base path picks the host and its authenticate
     * override picks the credentials sent with authenticated calls.
     */
    private ApiClient apiClient;

    /**
     * The client is kept as given; a null one makes the first call fail with NullPointerException.
     */
    public DefaultApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * The plain form drops the ApiResponse; a status of 400 or more still throws from invokeAPI.
     */
    public void insertCruiseOpportunities(String customer, String vehicle, List<CruiseOpportunity> cruiseOpportunities) throws ApiException {
        insertCruiseOpportunitiesWithHttpInfo(customer, vehicle, cruiseOpportunities);
    }

    /**
     * Example: customer "c1" and vehicle "truck 7" give
     * /customers/c1/vehicles/truck%207/cruiseOpportunities, because each segment is URL encoded
     * and the encoder's '+' for a space is turned into %20. The whole list goes as one JSON array
     * in a single POST.
     */
    public ApiResponse<Void> insertCruiseOpportunitiesWithHttpInfo(String customer, String vehicle, List<CruiseOpportunity> cruiseOpportunities) throws ApiException {
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicles/{1}/cruiseOpportunities", customer, vehicle), cruiseOpportunities, null, true);
    }

    /**
     * Gives null, not an empty list, when the reply body is empty, because invokeAPI skips
     * decoding then.
     */
    public List<CruiseOpportunity> getCruiseOpportunitiesByVehicleSinceStartDate(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return getCruiseOpportunitiesByVehicleSinceStartDateWithHttpInfo(customer, vehicle, startDate, endDate).getData();
    }

    /**
     * Same path as the insert, read with GET. Both dates go through query, so a null one is left
     * out and two nulls give no query string. The TypeToken keeps the element type, so Gson builds
     * CruiseOpportunity objects rather than maps.
     */
    public ApiResponse<List<CruiseOpportunity>> getCruiseOpportunitiesByVehicleSinceStartDateWithHttpInfo(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/cruiseOpportunities", customer, vehicle) + apiClient.query("startDate", startDate, "endDate", endDate), null, new TypeToken<List<CruiseOpportunity>>() { }.getType(), true);
    }

    /**
     * Inserts and reads of accelerations share one path and are told apart only by method.
     */
    public void insertAccelerations(String customer, String vehicle, List<Acceleration> accelerations) throws ApiException {
        insertAccelerationsWithHttpInfo(customer, vehicle, accelerations);
    }

    /**
     * A null list sends no body at all, because invokeAPI only writes a body that is not null; an
     * empty list is sent as [].
     */
    public ApiResponse<Void> insertAccelerationsWithHttpInfo(String customer, String vehicle, List<Acceleration> accelerations) throws ApiException {
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicles/{1}/accelerations", customer, vehicle), accelerations, null, true);
    }

    public List<Acceleration> getAccelerationsByVehicleSinceStartDate(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return getAccelerationsByVehicleSinceStartDateWithHttpInfo(customer, vehicle, startDate, endDate).getData();
    }

    /**
     * Dates are formatted as ISO offset date-times before encoding, so the offset's '+' becomes
     * %2B and its colons become %3A. Replacing '+' by %20 afterwards only touches encoded spaces,
     * never the offset.
     */
    public ApiResponse<List<Acceleration>> getAccelerationsByVehicleSinceStartDateWithHttpInfo(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/accelerations", customer, vehicle) + apiClient.query("startDate", startDate, "endDate", endDate), null, new TypeToken<List<Acceleration>>() { }.getType(), true);
    }

    public void insertFuelInGear(String customer, String vehicle, List<FuelInGear> fuelInGear) throws ApiException {
        insertFuelInGearWithHttpInfo(customer, vehicle, fuelInGear);
    }

    /**
     * A segment holding a slash, such as a vehicle named "a/b", is encoded as a%2Fb, so it never
     * adds a path level.
     */
    public ApiResponse<Void> insertFuelInGearWithHttpInfo(String customer, String vehicle, List<FuelInGear> fuelInGear) throws ApiException {
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicles/{1}/fuelInGear", customer, vehicle), fuelInGear, null, true);
    }

    /**
     * An error status throws from invokeAPI, so this returns data only for a status below 400.
     */
    public List<FuelInGear> getFuelInGearByVehicleSinceStartDate(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return getFuelInGearByVehicleSinceStartDateWithHttpInfo(customer, vehicle, startDate, endDate).getData();
    }

    /**
     * Sent as authenticated: with an AuthenticatingApiClient that has a token fetcher, a bearer
     * token is fetched and added for this read.
     */
    public ApiResponse<List<FuelInGear>> getFuelInGearByVehicleSinceStartDateWithHttpInfo(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/fuelInGear", customer, vehicle) + apiClient.query("startDate", startDate, "endDate", endDate), null, new TypeToken<List<FuelInGear>>() { }.getType(), true);
    }

    public void insertIdleDetails(String customer, String vehicle, List<IdleDetail> idleDetails) throws ApiException {
        insertIdleDetailsWithHttpInfo(customer, vehicle, idleDetails);
    }

    /**
     * Gson writes each IdleDetail from its fields; with its default settings, null fields are left
     * out of the array items.
     */
    public ApiResponse<Void> insertIdleDetailsWithHttpInfo(String customer, String vehicle, List<IdleDetail> idleDetails) throws ApiException {
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicles/{1}/idleDetails", customer, vehicle), idleDetails, null, true);
    }

    public List<IdleDetail> getIdleDetailsByVehicleSinceStartDate(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return getIdleDetailsByVehicleSinceStartDateWithHttpInfo(customer, vehicle, startDate, endDate).getData();
    }

    /**
     * The '?' goes on the first pair kept. A null startDate with a set endDate gives ?endDate=...,
     * and both set give ?startDate=...&endDate=....
     */
    public ApiResponse<List<IdleDetail>> getIdleDetailsByVehicleSinceStartDateWithHttpInfo(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/idleDetails", customer, vehicle) + apiClient.query("startDate", startDate, "endDate", endDate), null, new TypeToken<List<IdleDetail>>() { }.getType(), true);
    }

    public void insertKeyCycles(String customer, String vehicle, List<KeyCycle> keyCycles) throws ApiException {
        insertKeyCyclesWithHttpInfo(customer, vehicle, keyCycles);
    }

    /**
     * The null return type makes invokeAPI ignore any reply body, so the result's data is null
     * whatever the hub sends.
     */
    public ApiResponse<Void> insertKeyCyclesWithHttpInfo(String customer, String vehicle, List<KeyCycle> keyCycles) throws ApiException {
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicles/{1}/keyCycles", customer, vehicle), keyCycles, null, true);
    }

    public List<KeyCycle> getKeyCyclesByVehicleSinceStartDate(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return getKeyCyclesByVehicleSinceStartDateWithHttpInfo(customer, vehicle, startDate, endDate).getData();
    }

    /**
     * A connection failure surfaces as ApiException with code 0 and no response body, which
     * callers can tell apart from a hub status.
     */
    public ApiResponse<List<KeyCycle>> getKeyCyclesByVehicleSinceStartDateWithHttpInfo(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/keyCycles", customer, vehicle) + apiClient.query("startDate", startDate, "endDate", endDate), null, new TypeToken<List<KeyCycle>>() { }.getType(), true);
    }

    public void insertSpeeds(String customer, String vehicle, List<Speed> speeds) throws ApiException {
        insertSpeedsWithHttpInfo(customer, vehicle, speeds);
    }

    /**
     * All speeds go in one request of fixed streaming length, so the whole JSON text is built in
     * memory before sending.
     */
    public ApiResponse<Void> insertSpeedsWithHttpInfo(String customer, String vehicle, List<Speed> speeds) throws ApiException {
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicles/{1}/speeds", customer, vehicle), speeds, null, true);
    }

    public List<Speed> getSpeedsByVehicleSinceStartDate(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return getSpeedsByVehicleSinceStartDateWithHttpInfo(customer, vehicle, startDate, endDate).getData();
    }

    /**
     * The reply is read whole into a string before Gson decodes it, so a wide date range is held
     * in memory at once.
     */
    public ApiResponse<List<Speed>> getSpeedsByVehicleSinceStartDateWithHttpInfo(String customer, String vehicle, OffsetDateTime startDate, OffsetDateTime endDate) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/speeds", customer, vehicle) + apiClient.query("startDate", startDate, "endDate", endDate), null, new TypeToken<List<Speed>>() { }.getType(), true);
    }

    public Customer getCustomer(String customer, Boolean create) throws ApiException {
        return getCustomerWithHttpInfo(customer, create).getData();
    }

    public ApiResponse<Customer> getCustomerWithHttpInfo(String customer, Boolean create) throws ApiException {
        // create goes as a query value: TRUE gives ?create=true, FALSE gives ?create=false, and
        // null sends no create parameter.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}", customer) + apiClient.query("create", create), null, Customer.class, true);
    }

    public void updateCustomer(String customer, Customer body) throws ApiException {
        updateCustomerWithHttpInfo(customer, body);
    }

    /**
     * The path comes from the customer argument alone; nothing here checks it against identifiers
     * inside body.
     */
    public ApiResponse<Void> updateCustomerWithHttpInfo(String customer, Customer body) throws ApiException {
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}", customer), body, null, true);
    }

    public CustomerHighWaterMark getCustomerHighWaterMark(String customer, String name) throws ApiException {
        return getCustomerHighWaterMarkWithHttpInfo(customer, name).getData();
    }

    public ApiResponse<CustomerHighWaterMark> getCustomerHighWaterMarkWithHttpInfo(String customer, String name) throws ApiException {
        // Example: customer "c1" and name "last upload" give
        // /customers/c1/highWaterMarks/last%20upload.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/highWaterMarks/{1}", customer, name), null, CustomerHighWaterMark.class, true);
    }

    public void upsertCustomerHighWaterMarks(String customer, List<CustomerHighWaterMark> body) throws ApiException {
        upsertCustomerHighWaterMarksWithHttpInfo(customer, body);
    }

    public ApiResponse<Void> upsertCustomerHighWaterMarksWithHttpInfo(String customer, List<CustomerHighWaterMark> body) throws ApiException {
        // All marks in the list go in one PUT to the collection path, while reads go one name at a
        // time.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/highWaterMarks", customer), body, null, true);
    }

    public CustomerRelation getCustomerRelation(String customer, String relationCustomerType) throws ApiException {
        return getCustomerRelationWithHttpInfo(customer, relationCustomerType).getData();
    }

    public ApiResponse<CustomerRelation> getCustomerRelationWithHttpInfo(String customer, String relationCustomerType) throws ApiException {
        // The GET, PUT and DELETE for a relation share this path and differ only in method, body
        // and return type.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/relations/{1}", customer, relationCustomerType), null, CustomerRelation.class, true);
    }

    public void upsertCustomerRelation(String customer, String relationCustomerType, CustomerRelation body) throws ApiException {
        upsertCustomerRelationWithHttpInfo(customer, relationCustomerType, body);
    }

    public ApiResponse<Void> upsertCustomerRelationWithHttpInfo(String customer, String relationCustomerType, CustomerRelation body) throws ApiException {
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/relations/{1}", customer, relationCustomerType), body, null, true);
    }

    public void deleteCustomerRelation(String customer, String relationCustomerType) throws ApiException {
        deleteCustomerRelationWithHttpInfo(customer, relationCustomerType);
    }

    public ApiResponse<Void> deleteCustomerRelationWithHttpInfo(String customer, String relationCustomerType) throws ApiException {
        // A DELETE has neither body nor return type, so the result carries only the status code.
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/relations/{1}", customer, relationCustomerType), null, null, true);
    }

    public List<CustomerRelation> getCustomerRelations(String customer) throws ApiException {
        return getCustomerRelationsWithHttpInfo(customer).getData();
    }

    public ApiResponse<List<CustomerRelation>> getCustomerRelationsWithHttpInfo(String customer) throws ApiException {
        // The reply is decoded through a TypeToken into CustomerRelation items; an empty reply
        // body gives null.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/relations", customer), null, new TypeToken<List<CustomerRelation>>() { }.getType(), true);
    }

    public List<CustomerRelation> getCustomerRelationsForRelationCustomer(String customer) throws ApiException {
        return getCustomerRelationsForRelationCustomerWithHttpInfo(customer).getData();
    }

    public ApiResponse<List<CustomerRelation>> getCustomerRelationsForRelationCustomerWithHttpInfo(String customer) throws ApiException {
        // This path is a fixed string, not a template, so the '*' goes out unescaped and the
        // customer travels only as the relationCustomerId.shortName query value. A null customer
        // drops that pair, and the request goes out with no filter instead of failing as a null
        // path segment would. Query names are appended unescaped; only values are escaped.
        return apiClient.invokeAPI("GET", "/customers/*/relations" + apiClient.query("relationCustomerId.shortName", customer), null, new TypeToken<List<CustomerRelation>>() { }.getType(), true);
    }

    /**
     * Declared without throws, yet ApiException is unchecked, so this fails in the same ways as
     * the other calls.
     */
    public List<Customer> getCustomersForRelations(String relations) {
        return getCustomersForRelationsWithHttpInfo(relations).getData();
    }

    public ApiResponse<List<Customer>> getCustomersForRelationsWithHttpInfo(String relations) {
        // relations goes as an escaped query value; null sends a bare GET /customers.
        return apiClient.invokeAPI("GET", "/customers" + apiClient.query("relations", relations), null, new TypeToken<List<Customer>>() { }.getType(), true);
    }

    public void insertDrivetrain(String customer, String vehicle, Drivetrain body) throws ApiException {
        insertDrivetrainWithHttpInfo(customer, vehicle, body);
    }

    public ApiResponse<Void> insertDrivetrainWithHttpInfo(String customer, String vehicle, Drivetrain body) throws ApiException {
        // Insert and update of a drivetrain share this path; only the method, POST or PUT,
        // differs.
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicles/{1}/drivetrain", customer, vehicle), body, null, true);
    }

    public void updateDrivetrain(String customer, String vehicle, Drivetrain body) throws ApiException {
        updateDrivetrainWithHttpInfo(customer, vehicle, body);
    }

    public ApiResponse<Void> updateDrivetrainWithHttpInfo(String customer, String vehicle, Drivetrain body) throws ApiException {
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/vehicles/{1}/drivetrain", customer, vehicle), body, null, true);
    }

    public Day getDay(String fullDate) throws ApiException {
        return getDayWithHttpInfo(fullDate).getData();
    }

    public ApiResponse<Day> getDayWithHttpInfo(String fullDate) throws ApiException {
        // fullDate is taken as text and only escaped; nothing here parses it or checks its form.
        return apiClient.invokeAPI("GET", apiClient.path("/days/{0}", fullDate), null, Day.class, true);
    }

    public Employee getEmployee(String customer, String loginId, Boolean create) throws ApiException {
        return getEmployeeWithHttpInfo(customer, loginId, create).getData();
    }

    public ApiResponse<Employee> getEmployeeWithHttpInfo(String customer, String loginId, Boolean create) throws ApiException {
        // Two segments, customer then loginId, plus the optional create query value handled as in
        // getCustomer.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employees/{1}", customer, loginId) + apiClient.query("create", create), null, Employee.class, true);
    }

    public List<Employee> getEmployeesByCustomer(String customer) throws ApiException {
        return getEmployeesByCustomerWithHttpInfo(customer).getData();
    }

    public ApiResponse<List<Employee>> getEmployeesByCustomerWithHttpInfo(String customer) throws ApiException {
        // A reply of [] decodes to an empty list, while an empty reply body gives null.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employees", customer), null, new TypeToken<List<Employee>>() { }.getType(), true);
    }

    public void updateEmployee(String customer, String loginId, Employee body) throws ApiException {
        updateEmployeeWithHttpInfo(customer, loginId, body);
    }

    public ApiResponse<Void> updateEmployeeWithHttpInfo(String customer, String loginId, Employee body) throws ApiException {
        // The loginId in the path picks the employee; the body is sent as Gson writes its fields.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/employees/{1}", customer, loginId), body, null, true);
    }

    public Employee getUnknownEmployee(String customer) throws ApiException {
        return getUnknownEmployeeWithHttpInfo(customer).getData();
    }

    public ApiResponse<Employee> getUnknownEmployeeWithHttpInfo(String customer) throws ApiException {
        // The fixed UNKNOWN segment and the ?create=true query are part of the template, so path
        // leaves them as they are and only {0} is replaced and escaped.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employees/UNKNOWN?create=true", customer), null, Employee.class, true);
    }

    public EmployeeParameter getEmployeeParameter(String customer, String loginId, String name) throws ApiException {
        return getEmployeeParameterWithHttpInfo(customer, loginId, name).getData();
    }

    public ApiResponse<EmployeeParameter> getEmployeeParameterWithHttpInfo(String customer, String loginId, String name) throws ApiException {
        // Three segments in order: customer, loginId, parameter name. A null in any of them stops
        // the call before a request is made.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employees/{1}/parameters/{2}", customer, loginId, name), null, EmployeeParameter.class, true);
    }

    public List<EmployeeParameter> getEmployeeParameters(String customer, String loginId) throws ApiException {
        return getEmployeeParametersWithHttpInfo(customer, loginId).getData();
    }

    public ApiResponse<List<EmployeeParameter>> getEmployeeParametersWithHttpInfo(String customer, String loginId) throws ApiException {
        // All parameters of one employee, decoded as a list of EmployeeParameter.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employees/{1}/parameters", customer, loginId), null, new TypeToken<List<EmployeeParameter>>() { }.getType(), true);
    }

    public EmployeeParameterCustomerOverride getEmployeeParameterCustomerOverride(String customer, String name) throws ApiException {
        return getEmployeeParameterCustomerOverrideWithHttpInfo(customer, name).getData();
    }

    public ApiResponse<EmployeeParameterCustomerOverride> getEmployeeParameterCustomerOverrideWithHttpInfo(String customer, String name) throws ApiException {
        // Customer-level employee overrides sit under employeeParameterOverrides, apart from the
        // per-employee parameterOverrides path further down.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employeeParameterOverrides/{1}", customer, name), null, EmployeeParameterCustomerOverride.class, true);
    }

    public void upsertEmployeeParameterCustomerOverride(String customer, String name, EmployeeParameterCustomerOverride body) throws ApiException {
        upsertEmployeeParameterCustomerOverrideWithHttpInfo(customer, name, body);
    }

    public ApiResponse<Void> upsertEmployeeParameterCustomerOverrideWithHttpInfo(String customer, String name, EmployeeParameterCustomerOverride body) throws ApiException {
        // The override is sent as the PUT body at its named path, so a later upsert with the same
        // name goes to the same address.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/employeeParameterOverrides/{1}", customer, name), body, null, true);
    }

    public void deleteEmployeeParameterCustomerOverride(String customer, String name) throws ApiException {
        deleteEmployeeParameterCustomerOverrideWithHttpInfo(customer, name);
    }

    public ApiResponse<Void> deleteEmployeeParameterCustomerOverrideWithHttpInfo(String customer, String name) throws ApiException {
        // On a status of 400 or more, the hub's reply text is kept as the exception's response
        // body for the caller to inspect.
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/employeeParameterOverrides/{1}", customer, name), null, null, true);
    }

    public List<EmployeeParameterCustomerOverride> getEmployeeParameterCustomerOverrides(String customer) throws ApiException {
        return getEmployeeParameterCustomerOverridesWithHttpInfo(customer).getData();
    }

    public ApiResponse<List<EmployeeParameterCustomerOverride>> getEmployeeParameterCustomerOverridesWithHttpInfo(String customer) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employeeParameterOverrides", customer), null, new TypeToken<List<EmployeeParameterCustomerOverride>>() { }.getType(), true);
    }

    public EmployeeParameterEmployeeOverride getEmployeeParameterEmployeeOverride(String customer, String loginId, String name) throws ApiException {
        return getEmployeeParameterEmployeeOverrideWithHttpInfo(customer, loginId, name).getData();
    }

    public ApiResponse<EmployeeParameterEmployeeOverride> getEmployeeParameterEmployeeOverrideWithHttpInfo(String customer, String loginId, String name) throws ApiException {
        // The per-employee override path nests parameterOverrides under the employee, so all three
        // segments are required.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employees/{1}/parameterOverrides/{2}", customer, loginId, name), null, EmployeeParameterEmployeeOverride.class, true);
    }

    public void upsertEmployeeParameterEmployeeOverride(String customer, String loginId, String name, EmployeeParameterEmployeeOverride body) throws ApiException {
        upsertEmployeeParameterEmployeeOverrideWithHttpInfo(customer, loginId, name, body);
    }

    public ApiResponse<Void> upsertEmployeeParameterEmployeeOverrideWithHttpInfo(String customer, String loginId, String name, EmployeeParameterEmployeeOverride body) throws ApiException {
        // Four arguments but three path segments; the fourth, body, is the override itself.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/employees/{1}/parameterOverrides/{2}", customer, loginId, name), body, null, true);
    }

    public void deleteEmployeeParameterEmployeeOverride(String customer, String loginId, String name) throws ApiException {
        deleteEmployeeParameterEmployeeOverrideWithHttpInfo(customer, loginId, name);
    }

    public ApiResponse<Void> deleteEmployeeParameterEmployeeOverrideWithHttpInfo(String customer, String loginId, String name) throws ApiException {
        // Same path as the GET and PUT above, sent with no body and no return type.
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/employees/{1}/parameterOverrides/{2}", customer, loginId, name), null, null, true);
    }

    public List<EmployeeParameterEmployeeOverride> getEmployeeParameterEmployeeOverrides(String customer, String loginId) throws ApiException {
        return getEmployeeParameterEmployeeOverridesWithHttpInfo(customer, loginId).getData();
    }

    public ApiResponse<List<EmployeeParameterEmployeeOverride>> getEmployeeParameterEmployeeOverridesWithHttpInfo(String customer, String loginId) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employees/{1}/parameterOverrides", customer, loginId), null, new TypeToken<List<EmployeeParameterEmployeeOverride>>() { }.getType(), true);
    }

    public Engine getEngine(String make, String model, Integer year, Integer horsepower, Integer torque) throws ApiException {
        return getEngineWithHttpInfo(make, model, year, horsepower, torque).getData();
    }

    public ApiResponse<Engine> getEngineWithHttpInfo(String make, String model, Integer year, Integer horsepower, Integer torque) throws ApiException {
        // The five segments fill {0} to {4} in order. Integer values go through String.valueOf, so
        // horsepower 450 becomes "450", and a null Integer throws ApiException 400 like a null
        // string.
        return apiClient.invokeAPI("GET", apiClient.path("/engines/{0}/models/{1}/years/{2}/horsepower/{3}/torque/{4}", make, model, year, horsepower, torque), null, Engine.class, true);
    }

    public Transmission getTransmission(String make, String model) throws ApiException {
        return getTransmissionWithHttpInfo(make, model).getData();
    }

    public ApiResponse<Transmission> getTransmissionWithHttpInfo(String make, String model) throws ApiException {
        // make and model are escaped separately, so a model name with spaces or slashes stays in
        // its own segment.
        return apiClient.invokeAPI("GET", apiClient.path("/transmissions/{0}/models/{1}", make, model), null, Transmission.class, true);
    }

    public TimeOfDay getTimeOfDay(Integer hourOfDay, Integer minuteOfHour) throws ApiException {
        return getTimeOfDayWithHttpInfo(hourOfDay, minuteOfHour).getData();
    }

    public ApiResponse<TimeOfDay> getTimeOfDayWithHttpInfo(Integer hourOfDay, Integer minuteOfHour) throws ApiException {
        // Numbers are not padded: hour 7 and minute 5 give /timesOfDay/7/minutes/5.
        return apiClient.invokeAPI("GET", apiClient.path("/timesOfDay/{0}/minutes/{1}", hourOfDay, minuteOfHour), null, TimeOfDay.class, true);
    }

    public ServiceParameter getServiceParameter(String customer, String name) throws ApiException {
        return getServiceParameterWithHttpInfo(customer, name).getData();
    }

    public ApiResponse<ServiceParameter> getServiceParameterWithHttpInfo(String customer, String name) throws ApiException {
        // Service parameters are per customer and addressed by name; the name is one escaped
        // segment.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/serviceParameters/{1}", customer, name), null, ServiceParameter.class, true);
    }

    public void upsertServiceParameter(String customer, String name, ServiceParameter body) throws ApiException {
        upsertServiceParameterWithHttpInfo(customer, name, body);
    }

    public ApiResponse<Void> upsertServiceParameterWithHttpInfo(String customer, String name, ServiceParameter body) throws ApiException {
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/serviceParameters/{1}", customer, name), body, null, true);
    }

    public void deleteServiceParameter(String customer, String name) throws ApiException {
        deleteServiceParameterWithHttpInfo(customer, name);
    }

    public ApiResponse<Void> deleteServiceParameterWithHttpInfo(String customer, String name) throws ApiException {
        // A DELETE with a null name fails in path with ApiException 400, so no request reaches the
        // hub.
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/serviceParameters/{1}", customer, name), null, null, true);
    }

    public TripProcessorVehicle getTripProcessorVehicle(String customer, String vehicle) throws ApiException {
        return getTripProcessorVehicleWithHttpInfo(customer, vehicle).getData();
    }

    public ApiResponse<TripProcessorVehicle> getTripProcessorVehicleWithHttpInfo(String customer, String vehicle) throws ApiException {
        // A trip processor vehicle is read with GET and created with POST at this same path; no
        // update call is offered here.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/tripProcessorVehicles/{1}", customer, vehicle), null, TripProcessorVehicle.class, true);
    }

    public void insertTripProcessorVehicle(String customer, String vehicle, TripProcessorVehicle body) throws ApiException {
        insertTripProcessorVehicleWithHttpInfo(customer, vehicle, body);
    }

    public ApiResponse<Void> insertTripProcessorVehicleWithHttpInfo(String customer, String vehicle, TripProcessorVehicle body) throws ApiException {
        // The vehicle segment comes from the argument, not from body, so the two can differ
        // without any check here.
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/tripProcessorVehicles/{1}", customer, vehicle), body, null, true);
    }

    public Vehicle getVehicle(String customer, String vehicle, Boolean create) throws ApiException {
        return getVehicleWithHttpInfo(customer, vehicle, create).getData();
    }

    public ApiResponse<Vehicle> getVehicleWithHttpInfo(String customer, String vehicle, Boolean create) throws ApiException {
        // create behaves as in getCustomer: null sends no query parameter.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}", customer, vehicle) + apiClient.query("create", create), null, Vehicle.class, true);
    }

    public void updateVehicle(String customer, String vehicle, Vehicle body) throws ApiException {
        updateVehicleWithHttpInfo(customer, vehicle, body);
    }

    public ApiResponse<Void> updateVehicleWithHttpInfo(String customer, String vehicle, Vehicle body) throws ApiException {
        // The body is written with Gson, and Gson leaves null fields out by default.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/vehicles/{1}", customer, vehicle), body, null, true);
    }

    public List<Vehicle> getVehiclesByCustomer(String customer) throws ApiException {
        return getVehiclesByCustomerWithHttpInfo(customer).getData();
    }

    public ApiResponse<List<Vehicle>> getVehiclesByCustomerWithHttpInfo(String customer) throws ApiException {
        // All vehicles of the customer come in one reply; nothing here pages through them.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles", customer), null, new TypeToken<List<Vehicle>>() { }.getType(), true);
    }

    public VehicleHighWaterMark getVehicleHighWaterMark(String customer, String vehicle, String name) throws ApiException {
        return getVehicleHighWaterMarkWithHttpInfo(customer, vehicle, name).getData();
    }

    public ApiResponse<VehicleHighWaterMark> getVehicleHighWaterMarkWithHttpInfo(String customer, String vehicle, String name) throws ApiException {
        // Three segments; vehicle high-water marks are read one name at a time, like the customer
        // ones.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/highWaterMarks/{2}", customer, vehicle, name), null, VehicleHighWaterMark.class, true);
    }

    public void upsertVehicleHighWaterMarks(String customer, String vehicle, List<VehicleHighWaterMark> body) throws ApiException {
        upsertVehicleHighWaterMarksWithHttpInfo(customer, vehicle, body);
    }

    public ApiResponse<Void> upsertVehicleHighWaterMarksWithHttpInfo(String customer, String vehicle, List<VehicleHighWaterMark> body) throws ApiException {
        // The list goes to the vehicle's collection path in one PUT, as for the customer marks.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/vehicles/{1}/highWaterMarks", customer, vehicle), body, null, true);
    }

    public VehicleParameter getVehicleParameter(String customer, String vehicle, String name) throws ApiException {
        return getVehicleParameterWithHttpInfo(customer, vehicle, name).getData();
    }

    public ApiResponse<VehicleParameter> getVehicleParameterWithHttpInfo(String customer, String vehicle, String name) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/parameters/{2}", customer, vehicle, name), null, VehicleParameter.class, true);
    }

    public List<VehicleParameter> getVehicleParameters(String customer, String vehicle) throws ApiException {
        return getVehicleParametersWithHttpInfo(customer, vehicle).getData();
    }

    public ApiResponse<List<VehicleParameter>> getVehicleParametersWithHttpInfo(String customer, String vehicle) throws ApiException {
        // All parameters of one vehicle, decoded through a TypeToken into VehicleParameter items.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/parameters", customer, vehicle), null, new TypeToken<List<VehicleParameter>>() { }.getType(), true);
    }

    public VehicleParameterCustomerOverride getVehicleParameterCustomerOverride(String customer, String name) throws ApiException {
        return getVehicleParameterCustomerOverrideWithHttpInfo(customer, name).getData();
    }

    public ApiResponse<VehicleParameterCustomerOverride> getVehicleParameterCustomerOverrideWithHttpInfo(String customer, String name) throws ApiException {
        // Customer-level vehicle overrides sit under vehicleParameterOverrides and take no vehicle
        // segment.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicleParameterOverrides/{1}", customer, name), null, VehicleParameterCustomerOverride.class, true);
    }

    public void upsertVehicleParameterCustomerOverride(String customer, String name, VehicleParameterCustomerOverride body) throws ApiException {
        upsertVehicleParameterCustomerOverrideWithHttpInfo(customer, name, body);
    }

    public ApiResponse<Void> upsertVehicleParameterCustomerOverrideWithHttpInfo(String customer, String name, VehicleParameterCustomerOverride body) throws ApiException {
        // The name segment and the body are independent arguments; nothing here ties one to the
        // other.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/vehicleParameterOverrides/{1}", customer, name), body, null, true);
    }

    public void deleteVehicleParameterCustomerOverride(String customer, String name) throws ApiException {
        deleteVehicleParameterCustomerOverrideWithHttpInfo(customer, name);
    }

    public ApiResponse<Void> deleteVehicleParameterCustomerOverrideWithHttpInfo(String customer, String name) throws ApiException {
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/vehicleParameterOverrides/{1}", customer, name), null, null, true);
    }

    public List<VehicleParameterCustomerOverride> getVehicleParameterCustomerOverrides(String customer) throws ApiException {
        return getVehicleParameterCustomerOverridesWithHttpInfo(customer).getData();
    }

    public ApiResponse<List<VehicleParameterCustomerOverride>> getVehicleParameterCustomerOverridesWithHttpInfo(String customer) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicleParameterOverrides", customer), null, new TypeToken<List<VehicleParameterCustomerOverride>>() { }.getType(), true);
    }

    public VehicleParameterVehicleOverride getVehicleParameterVehicleOverride(String customer, String vehicle, String name) throws ApiException {
        return getVehicleParameterVehicleOverrideWithHttpInfo(customer, vehicle, name).getData();
    }

    public ApiResponse<VehicleParameterVehicleOverride> getVehicleParameterVehicleOverrideWithHttpInfo(String customer, String vehicle, String name) throws ApiException {
        // The per-vehicle override path nests parameterOverrides under the vehicle, mirroring the
        // per-employee form.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/parameterOverrides/{2}", customer, vehicle, name), null, VehicleParameterVehicleOverride.class, true);
    }

    public void upsertVehicleParameterVehicleOverride(String customer, String vehicle, String name, VehicleParameterVehicleOverride body) throws ApiException {
        upsertVehicleParameterVehicleOverrideWithHttpInfo(customer, vehicle, name, body);
    }

    public ApiResponse<Void> upsertVehicleParameterVehicleOverrideWithHttpInfo(String customer, String vehicle, String name, VehicleParameterVehicleOverride body) throws ApiException {
        // Four arguments but three segments; the body is the override sent with PUT.
        return apiClient.invokeAPI("PUT", apiClient.path("/customers/{0}/vehicles/{1}/parameterOverrides/{2}", customer, vehicle, name), body, null, true);
    }

    public void deleteVehicleParameterVehicleOverride(String customer, String vehicle, String name) throws ApiException {
        deleteVehicleParameterVehicleOverrideWithHttpInfo(customer, vehicle, name);
    }

    public ApiResponse<Void> deleteVehicleParameterVehicleOverrideWithHttpInfo(String customer, String vehicle, String name) throws ApiException {
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/vehicles/{1}/parameterOverrides/{2}", customer, vehicle, name), null, null, true);
    }

    public List<VehicleParameterVehicleOverride> getVehicleParameterVehicleOverrides(String customer, String vehicle) throws ApiException {
        return getVehicleParameterVehicleOverridesWithHttpInfo(customer, vehicle).getData();
    }

    public ApiResponse<List<VehicleParameterVehicleOverride>> getVehicleParameterVehicleOverridesWithHttpInfo(String customer, String vehicle) throws ApiException {
        // Lists a vehicle's own overrides; the customer-level ones come from
        // getVehicleParameterCustomerOverrides.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicles/{1}/parameterOverrides", customer, vehicle), null, new TypeToken<List<VehicleParameterVehicleOverride>>() { }.getType(), true);
    }

    public EmployeeGroup getEmployeeGroup(String customer, String name) throws ApiException {
        return getEmployeeGroupWithHttpInfo(customer, name).getData();
    }

    public ApiResponse<EmployeeGroup> getEmployeeGroupWithHttpInfo(String customer, String name) throws ApiException {
        // Groups are addressed by customer and group name as two escaped segments.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employeeGroups/{1}", customer, name), null, EmployeeGroup.class, true);
    }

    public void insertEmployeeGroup(String customer, EmployeeGroup body) throws ApiException {
        insertEmployeeGroupWithHttpInfo(customer, body);
    }

    public ApiResponse<Void> insertEmployeeGroupWithHttpInfo(String customer, EmployeeGroup body) throws ApiException {
        // The group name for the path comes from body.getName(), so a null body throws
        // NullPointerException and a null name throws ApiException 400, both before any request.
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/employeeGroups/{1}", customer, body.getName()), body, null, true);
    }

    public void deleteEmployeeGroup(String customer, String name) throws ApiException {
        deleteEmployeeGroupWithHttpInfo(customer, name);
    }

    public ApiResponse<Void> deleteEmployeeGroupWithHttpInfo(String customer, String name) throws ApiException {
        // Deletes the group by name, with no body and no return type.
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/employeeGroups/{1}", customer, name), null, null, true);
    }

    public EmployeeGroupRelation getEmployeeGroupRelation(String customer, String group, String member) throws ApiException {
        return getEmployeeGroupRelationWithHttpInfo(customer, group, member).getData();
    }

    public ApiResponse<EmployeeGroupRelation> getEmployeeGroupRelationWithHttpInfo(String customer, String group, String member) throws ApiException {
        // group and member are separate segments; member is the employee login id, just as the
        // insert below takes it from the body.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/employeeGroups/{1}/employees/{2}", customer, group, member), null, EmployeeGroupRelation.class, true);
    }

    public void insertEmployeeGroupRelation(String customer, String group, EmployeeGroupRelation body) throws ApiException {
        insertEmployeeGroupRelationWithHttpInfo(customer, group, body);
    }

    public ApiResponse<Void> insertEmployeeGroupRelationWithHttpInfo(String customer, String group, EmployeeGroupRelation body) throws ApiException {
        // The member segment comes from body.getEmployeeId().getLoginId(): a null body or employee
        // id throws NullPointerException, and a null login id throws ApiException 400.
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/employeeGroups/{1}/employees/{2}", customer, group, body.getEmployeeId().getLoginId()), body, null, true);
    }

    public void deleteEmployeeGroupRelation(String customer, String group, String member) throws ApiException {
        deleteEmployeeGroupRelationWithHttpInfo(customer, group, member);
    }

    public ApiResponse<Void> deleteEmployeeGroupRelationWithHttpInfo(String customer, String group, String member) throws ApiException {
        // Removing a member uses the same three-segment path with DELETE.
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/employeeGroups/{1}/employees/{2}", customer, group, member), null, null, true);
    }

    public VehicleGroup getVehicleGroup(String customer, String name) throws ApiException {
        return getVehicleGroupWithHttpInfo(customer, name).getData();
    }

    public ApiResponse<VehicleGroup> getVehicleGroupWithHttpInfo(String customer, String name) throws ApiException {
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicleGroups/{1}", customer, name), null, VehicleGroup.class, true);
    }

    public void insertVehicleGroup(String customer, VehicleGroup body) throws ApiException {
        insertVehicleGroupWithHttpInfo(customer, body);
    }

    public ApiResponse<Void> insertVehicleGroupWithHttpInfo(String customer, VehicleGroup body) throws ApiException {
        // As with employee groups, the name segment is taken from the body and not passed
        // separately.
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicleGroups/{1}", customer, body.getName()), body, null, true);
    }

    public void deleteVehicleGroup(String customer, String name) throws ApiException {
        deleteVehicleGroupWithHttpInfo(customer, name);
    }

    public ApiResponse<Void> deleteVehicleGroupWithHttpInfo(String customer, String name) throws ApiException {
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/vehicleGroups/{1}", customer, name), null, null, true);
    }

    public VehicleGroupRelation getVehicleGroupRelation(String customer, String group, String member) throws ApiException {
        return getVehicleGroupRelationWithHttpInfo(customer, group, member).getData();
    }

    public ApiResponse<VehicleGroupRelation> getVehicleGroupRelationWithHttpInfo(String customer, String group, String member) throws ApiException {
        // member here is the vehicle's name, matching what the insert below reads from the body.
        return apiClient.invokeAPI("GET", apiClient.path("/customers/{0}/vehicleGroups/{1}/vehicles/{2}", customer, group, member), null, VehicleGroupRelation.class, true);
    }

    public void insertVehicleGroupRelation(String customer, String group, VehicleGroupRelation body) throws ApiException {
        insertVehicleGroupRelationWithHttpInfo(customer, group, body);
    }

    public ApiResponse<Void> insertVehicleGroupRelationWithHttpInfo(String customer, String group, VehicleGroupRelation body) throws ApiException {
        // The member segment is body.getVehicleId().getName(), so the vehicle id must be set in
        // the body before this call.
        return apiClient.invokeAPI("POST", apiClient.path("/customers/{0}/vehicleGroups/{1}/vehicles/{2}", customer, group, body.getVehicleId().getName()), body, null, true);
    }

    public void deleteVehicleGroupRelation(String customer, String group, String member) throws ApiException {
        deleteVehicleGroupRelationWithHttpInfo(customer, group, member);
    }

    public ApiResponse<Void> deleteVehicleGroupRelationWithHttpInfo(String customer, String group, String member) throws ApiException {
        // Sent with no body; only the status comes back.
        return apiClient.invokeAPI("DELETE", apiClient.path("/customers/{0}/vehicleGroups/{1}/vehicles/{2}", customer, group, member), null, null, true);
    }

    public BearerToken authGetToken(AuthTokenRequest body) throws ApiException {
        // Returns the decoded BearerToken; nothing here caches it, so each call makes a new
        // request.
        return authGetTokenWithHttpInfo(body).getData();
    }

    public ApiResponse<BearerToken> authGetTokenWithHttpInfo(AuthTokenRequest body) throws ApiException {
        // Sent with authenticated false on a fixed path, so authenticate is never called and an
        // AuthenticatingApiClient does not fetch a token in order to ask for one.
        return apiClient.invokeAPI("POST", "/auth/token", body, BearerToken.class, false);
    }
}
