/*
 * Wraps the generated Hub client so that callers pass model keys and records instead of separate
 * path strings. Each wrapper reads the path parts it needs out of its argument, such as a customer
 * short name, vehicle name, employee login id or parameter name, and forwards them to the
 * superclass method of the same or a close name. Instances come only from build, which installs an
 * AuthenticatingApiClient. A token fetcher is then set on that client, and the one made by
 * setDefaultTokenFetcher calls back into authGetToken on this same object. Batch wrappers address
 * the whole list by its first element.
 */
package com.dalraren.tfp.hub.handler;

import com.dalraren.tfp.auth.client.utils.CachingTokenFetcher;
import com.dalraren.tfp.auth.client.utils.TokenFetcher;
import com.dalraren.tfp.hub.model.Acceleration;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.hub.model.CruiseOpportunity;
import com.dalraren.tfp.hub.model.Customer;
import com.dalraren.tfp.hub.model.CustomerHighWaterMark;
import com.dalraren.tfp.hub.model.CustomerHighWaterMarkKey;
import com.dalraren.tfp.hub.model.CustomerKey;
import com.dalraren.tfp.hub.model.CustomerRelation;
import com.dalraren.tfp.hub.model.CustomerRelationKey;
import com.dalraren.tfp.hub.model.Day;
import com.dalraren.tfp.hub.model.DayKey;
import com.dalraren.tfp.hub.model.Drivetrain;
import com.dalraren.tfp.hub.model.Employee;
import com.dalraren.tfp.hub.model.EmployeeGroup;
import com.dalraren.tfp.hub.model.EmployeeGroupKey;
import com.dalraren.tfp.hub.model.EmployeeGroupRelation;
import com.dalraren.tfp.hub.model.EmployeeGroupRelationKey;
import com.dalraren.tfp.hub.model.EmployeeKey;
import com.dalraren.tfp.hub.model.EmployeeParameter;
import com.dalraren.tfp.hub.model.EmployeeParameterCustomerOverride;
import com.dalraren.tfp.hub.model.EmployeeParameterCustomerOverrideKey;
import com.dalraren.tfp.hub.model.EmployeeParameterEmployeeOverride;
import com.dalraren.tfp.hub.model.EmployeeParameterEmployeeOverrideKey;
import com.dalraren.tfp.hub.model.EmployeeParameterKey;
import com.dalraren.tfp.hub.model.Engine;
import com.dalraren.tfp.hub.model.EngineKey;
import com.dalraren.tfp.hub.model.FuelInGear;
import com.dalraren.tfp.hub.model.IdleDetail;
import com.dalraren.tfp.hub.model.KeyCycle;
import com.dalraren.tfp.hub.model.ServiceParameter;
import com.dalraren.tfp.hub.model.ServiceParameterKey;
import com.dalraren.tfp.hub.model.Speed;
import com.dalraren.tfp.hub.model.TimeOfDay;
import com.dalraren.tfp.hub.model.TimeOfDayKey;
import com.dalraren.tfp.hub.model.Transmission;
import com.dalraren.tfp.hub.model.TransmissionKey;
import com.dalraren.tfp.hub.model.TripProcessorVehicle;
import com.dalraren.tfp.hub.model.Vehicle;
import com.dalraren.tfp.hub.model.VehicleGroup;
import com.dalraren.tfp.hub.model.VehicleGroupKey;
import com.dalraren.tfp.hub.model.VehicleGroupRelation;
import com.dalraren.tfp.hub.model.VehicleGroupRelationKey;
import com.dalraren.tfp.hub.model.VehicleHighWaterMark;
import com.dalraren.tfp.hub.model.VehicleHighWaterMarkKey;
import com.dalraren.tfp.hub.model.VehicleKey;
import com.dalraren.tfp.hub.model.VehicleParameter;
import com.dalraren.tfp.hub.model.VehicleParameterCustomerOverride;
import com.dalraren.tfp.hub.model.VehicleParameterCustomerOverrideKey;
import com.dalraren.tfp.hub.model.VehicleParameterKey;
import com.dalraren.tfp.hub.model.VehicleParameterVehicleOverride;
import com.dalraren.tfp.hub.model.VehicleParameterVehicleOverrideKey;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Optional;

/**
 * Holds no fields of its own. All state lives in the AuthenticatingApiClient handed up to
 * DefaultApi, which is why getApiClient can narrow the inherited type and why the token fetcher is
 * stored on the client rather than here.
 */
public class TfpHubApi extends DefaultApi {

	/**
	 * Private so that build is the only way to get an instance. That keeps the client an
	 * AuthenticatingApiClient, which getApiClient's cast relies on, and keeps the base path
	 * trimmed.
	 */
	private TfpHubApi(AuthenticatingApiClient apiClient) {
		super(apiClient);
	}

	/**
	 * Builds a new TfpHubApi for the given base path. A trailing slash is
	 * removed from the base path.
	 * 
	 * @param basePath
	 *            the base path of the Hub API. May not be null.
	 * @return a TfpHubApi ready for use
	 */
	public static TfpHubApi build(String basePath) {
		// A new client is made on every build, so two TfpHubApi instances never share a client.
		// Each one needs its own setTokenFetcher or setDefaultTokenFetcher call.
		AuthenticatingApiClient client = new AuthenticatingApiClient();
		// Only one trailing slash is removed: "/hub/" becomes "/hub", "/hub//" becomes "/hub/",
		// "/" becomes an empty string, and a path without a slash is kept as given. A null
		// basePath throws NullPointerException at endsWith, before the client is used.
		client.setBasePath(basePath.endsWith("/") ? basePath.substring(0, basePath.length() - 1)
		        : basePath);
		return new TfpHubApi(client);
	}

	@Override
	public AuthenticatingApiClient getApiClient() {
		// The only constructor passes an AuthenticatingApiClient to the superclass, so this cast
		// holds for the client that build supplied. It lets the token methods below reach
		// setTokenFetcher and getTokenFetcher without a cast at each call site.
		return (AuthenticatingApiClient) super.getApiClient();
	}

	/**
	 * Sets the TokenFetcher for this object. The TokenFetcher should be able to
	 * retrieve an authentication token from the Auth API, perhaps with caching
	 * of the response.
	 */
	public TfpHubApi setTokenFetcher(TokenFetcher tokenFetcher) {
		// The fetcher is stored on the client, not on this object, so getTokenFetcher reads back
		// whatever the client holds. Returning this lets a call such as
		// build(path).setTokenFetcher(f) be chained.
		this.getApiClient().setTokenFetcher(tokenFetcher);
		return this;
	}
	
	/**
	 * Sets the TokenFetcher for this object to a CachingTokenFetcher that
	 * fetches tokens using the given AuthTokenRequest.
	 * 
	 * If you wish to use this, you are responsible for ensuring that your
	 * AuthTokenRequest contains the correct Auth API credentials.
	 */
	public TfpHubApi setDefaultTokenFetcher(AuthTokenRequest authTokenRequest) {
		// The lambda is only handed to buildWithDefaults here; authGetToken is not called until
		// the caching fetcher asks the lambda for a token. That call goes through this same API
		// object, so the token request uses this object's client and base path.
		return setTokenFetcher(CachingTokenFetcher.buildWithDefaults(
		() -> {
			try {
				return this.authGetToken(authTokenRequest);
			} catch (ApiException e) {
				// The checked ApiException is rethrown as an unchecked RuntimeException that keeps
				// the original message and cause. The code that asked the fetcher for a token
				// therefore sees a RuntimeException, not an ApiException.
				throw new RuntimeException("Failed to fetch token: " + e.getMessage(), e);
			}
		}));
	}

	/**
	 * Retrieves the TokenFetcher for this object.
	 */
	public TokenFetcher getTokenFetcher() {
		return this.getApiClient().getTokenFetcher();
	}

	/**
	 * Sends the whole list in one insert addressed by the first element's vehicle: its customer
	 * short name and its vehicle name. Every element is sent under that path, so callers with
	 * records for several vehicles split the list per vehicle first. An empty list sends nothing,
	 * and a null list throws NullPointerException at size().
	 */
	public void insertCruiseOpportunities(List<CruiseOpportunity> cruiseOpportunities)
			throws ApiException {
		if (cruiseOpportunities.size() > 0) {
			// With three arguments this call resolves to the inherited path-based overload, not
			// back to this one-argument method, so there is no recursion.
			insertCruiseOpportunities(cruiseOpportunities.get(0).getVehicleId().getCustomerId()
			        .getShortName(), cruiseOpportunities.get(0).getVehicleId().getName(),
			        cruiseOpportunities);
		}
	}

	/**
	 * Uses the same first-element addressing as insertCruiseOpportunities. For an empty list no
	 * request is made and null is returned, so callers that read the status or headers check for
	 * null first.
	 */
	public ApiResponse<Void> insertCruiseOpportunitiesWithHttpInfo(
	        List<CruiseOpportunity> cruiseOpportunities)
			throws ApiException {
		if (cruiseOpportunities.size() > 0) {
			return insertCruiseOpportunitiesWithHttpInfo(
			        cruiseOpportunities.get(0).getVehicleId().getCustomerId()
			                .getShortName(), cruiseOpportunities.get(0).getVehicleId().getName(),
			        cruiseOpportunities);
		} else {
			return null;
		}
	}

	/**
	 * The key supplies the customer short name and the vehicle name. The Optional itself must be
	 * non-null, or orElse throws NullPointerException. An empty Optional is forwarded as null, and
	 * a present one as its value.
	 */
	public List<CruiseOpportunity> getCruiseOpportunitiesByVehicleSinceStartDate(
	        VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive, Optional<OffsetDateTime> endDateExclusive)
			throws ApiException {
		return super.getCruiseOpportunitiesByVehicleSinceStartDate(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	/**
	 * Maps the arguments exactly like the plain variant, but returns the full ApiResponse wrapping
	 * the list.
	 */
	public ApiResponse<List<CruiseOpportunity>> getCruiseOpportunitiesByVehicleSinceStartDateWithHttpInfo(
	        VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive, Optional<OffsetDateTime> endDateExclusive)
			throws ApiException {
		return super.getCruiseOpportunitiesByVehicleSinceStartDateWithHttpInfo(vehicleKey
		        .getCustomerId().getShortName(), vehicleKey.getName(), startDateInclusive,
		        endDateExclusive.orElse(null));
	}

	/**
	 * Only the short name is taken from the key. The create flag is forwarded unchanged.
	 */
	public Customer getCustomer(CustomerKey customerKey, boolean create) throws ApiException {
		return super.getCustomer(customerKey.getShortName(), create);
	}

	/**
	 * Takes a Boolean rather than the boolean used by getCustomer, so a null create value can
	 * reach the superclass through this variant.
	 */
	public ApiResponse<Customer> getCustomerWithHttpInfo(CustomerKey customerKey, Boolean create)
			throws ApiException {
		return super.getCustomerWithHttpInfo(customerKey.getShortName(), create);
	}

	public void updateCustomer(Customer customer) throws ApiException {
		// The short name read from the record chooses the path, and the same record is sent as the
		// body. The customer that gets updated is therefore whichever one the record's own short
		// name names.
		super.updateCustomer(customer.getShortName(), customer);
	}

	public ApiResponse<Void> updateCustomerWithHttpInfo(Customer customer) throws ApiException {
		return super.updateCustomerWithHttpInfo(customer.getShortName(), customer);
	}

	public CustomerHighWaterMark getCustomerHighWaterMark(CustomerHighWaterMarkKey key)
			throws ApiException {
		// Customer high water marks are addressed by two parts: the customer short name nested in
		// the key and the mark's own name.
		return super.getCustomerHighWaterMark(key.getCustomerId().getShortName(), key.getName());
	}

	/**
	 * Sends the batch addressed only by the first element's customer short name, so elements that
	 * name another customer still travel in this one request. An empty list sends nothing, and a
	 * null list throws at size().
	 */
	public void upsertCustomerHighWaterMarks(List<CustomerHighWaterMark> customerHighWaterMarks)
			throws ApiException {
		if (customerHighWaterMarks.size() > 0) {
			super.upsertCustomerHighWaterMarks(customerHighWaterMarks.get(0).getCustomerId()
			        .getShortName(), customerHighWaterMarks);
		}
	}

	/**
	 * Returns null for an empty list, because no request is sent; otherwise it returns the
	 * response of the single batch call.
	 */
	public ApiResponse<Void> upsertCustomerHighWaterMarksWithHttpInfo(
	        List<CustomerHighWaterMark> customerHighWaterMarks)
			throws ApiException {
		if (customerHighWaterMarks.size() > 0) {
			return super.upsertCustomerHighWaterMarksWithHttpInfo(customerHighWaterMarks.get(0)
			        .getCustomerId().getShortName(), customerHighWaterMarks);
		} else {
			return null;
		}
	}

	/**
	 * Uses the same two-part address as getCustomerHighWaterMark and returns the wrapped response.
	 */
	public ApiResponse<CustomerHighWaterMark> getCustomerHighWaterMarkWithHttpInfo(
	        CustomerHighWaterMarkKey key)
			throws ApiException {
		return super.getCustomerHighWaterMarkWithHttpInfo(key.getCustomerId().getShortName(),
		        key.getName());
	}

	/**
	 * A customer relation is identified by the customer short name plus the relation customer
	 * type. The same pair addresses the get, upsert and delete wrappers that follow.
	 */
	public CustomerRelation getCustomerRelation(CustomerRelationKey customerRelationKey)
			throws ApiException {
		return super.getCustomerRelation(customerRelationKey.getCustomerId().getShortName(),
		        customerRelationKey.getRelationCustomerType());
	}

	public ApiResponse<CustomerRelation> getCustomerRelationWithHttpInfo(
	        CustomerRelationKey customerRelationKey) throws ApiException {
		return super.getCustomerRelationWithHttpInfo(customerRelationKey.getCustomerId()
		        .getShortName(), customerRelationKey.getRelationCustomerType());
	}

	/**
	 * Both path parts are read from the relation record, which is also the body, so within one
	 * call the path is always derived from the record being sent.
	 */
	public void upsertCustomerRelation(CustomerRelation customerRelation) throws ApiException {
		super.upsertCustomerRelation(customerRelation.getCustomerId().getShortName(),
		        customerRelation.getRelationCustomerType(), customerRelation);
	}

	public ApiResponse<Void> upsertCustomerRelationWithHttpInfo(CustomerRelation customerRelation)
			throws ApiException {
		return super.upsertCustomerRelationWithHttpInfo(customerRelation.getCustomerId()
		        .getShortName(), customerRelation.getRelationCustomerType(), customerRelation);
	}

	/**
	 * Uses the same short name and relation type pair as getCustomerRelation, so a key built for a
	 * lookup addresses the same relation here.
	 */
	public void deleteCustomerRelation(CustomerRelationKey customerRelationKey)
			throws ApiException {
		super.deleteCustomerRelation(customerRelationKey.getCustomerId().getShortName(),
		        customerRelationKey.getRelationCustomerType());
	}

	/**
	 * Unlike the other delete wrappers with WithHttpInfo in the name, this one returns the
	 * ApiResponse to the caller.
	 */
	public ApiResponse<Void> deleteCustomerRelationWithHttpInfo(
	        CustomerRelationKey customerRelationKey) throws ApiException {
		return super.deleteCustomerRelationWithHttpInfo(customerRelationKey.getCustomerId()
		        .getShortName(), customerRelationKey.getRelationCustomerType());
	}

	/**
	 * Lists the relations stored under this customer's short name.
	 */
	public List<CustomerRelation> getCustomerRelations(CustomerKey customerKey)
			throws ApiException {
		return super.getCustomerRelations(customerKey.getShortName());
	}

	public ApiResponse<List<CustomerRelation>> getCustomerRelationsWithHttpInfo(
	        CustomerKey customerKey) throws ApiException {
		return super.getCustomerRelationsWithHttpInfo(customerKey.getShortName());
	}

	/**
	 * Passes the same short name as getCustomerRelations but forwards it to the superclass method
	 * named for the relation customer instead.
	 */
	public List<CustomerRelation> getCustomerRelationsForRelationCustomer(CustomerKey customerKey)
			throws ApiException {
		return super.getCustomerRelationsForRelationCustomer(customerKey.getShortName());
	}

	public ApiResponse<List<CustomerRelation>> getCustomerRelationsForRelationCustomerWithHttpInfo(
	        CustomerKey customerKey) throws ApiException {
		return super.getCustomerRelationsForRelationCustomerWithHttpInfo(customerKey.getShortName());
	}

	/**
	 * Looks up the customers for the given relation names, which are sent
	 * comma-separated.
	 * 
	 * @param relationNamesList the list of relation names
	 */
	public ApiResponse<List<Customer>> getCustomersForRelationsWithHttpInfo(List<String> relationNamesList) {
		// join puts one comma between names and none at the ends: ["a", "b", "c"] becomes "a,b,c".
		// A one-element list is sent as that name alone, and an empty list becomes an empty
		// string. A name that contains a comma cannot be told apart from two names in the joined
		// value.
		return super.getCustomersForRelationsWithHttpInfo(String.join(",", relationNamesList));
	}

	/**
	 * Looks up the customers for the given relation names, which are sent
	 * comma-separated.
	 * 
	 * @param relationNamesList the list of relation names
	 */
	public List<Customer> getCustomersForRelations(List<String> relationNamesList){
		// Joins the names the same way as the WithHttpInfo variant. Neither method declares
		// ApiException, unlike the other wrappers in this class.
		return super.getCustomersForRelations(String.join(",", relationNamesList));
	}
	
	/**
	 * Drivetrains are addressed through the vehicle key nested in the record, first its customer's
	 * short name and then the vehicle name, with the record itself as the body.
	 */
	public void insertDrivetrain(Drivetrain drivetrain) throws ApiException {
		super.insertDrivetrain(drivetrain.getVehicleId().getCustomerId().getShortName(),
		        drivetrain.getVehicleId().getName(), drivetrain);
	}

	public ApiResponse<Void> insertDrivetrainWithHttpInfo(Drivetrain drivetrain)
			throws ApiException {
		return super.insertDrivetrainWithHttpInfo(drivetrain.getVehicleId().getCustomerId()
		        .getShortName(), drivetrain.getVehicleId().getName(), drivetrain);
	}

	/**
	 * Derives the path the same way as insertDrivetrain and forwards to the update call instead.
	 */
	public void updateDrivetrain(Drivetrain drivetrain) throws ApiException {
		super.updateDrivetrain(drivetrain.getVehicleId().getCustomerId().getShortName(),
		        drivetrain.getVehicleId().getName(), drivetrain);
	}

	public ApiResponse<Void> updateDrivetrainWithHttpInfo(Drivetrain drivetrain)
			throws ApiException {
		return super.updateDrivetrainWithHttpInfo(drivetrain.getVehicleId().getCustomerId()
		        .getShortName(), drivetrain.getVehicleId().getName(), drivetrain);
	}

	/**
	 * Days are looked up by the key's full date alone; no customer takes part in the path.
	 */
	public Day getDay(DayKey dayKey) throws ApiException {
		return super.getDay(dayKey.getFullDate());
	}

	public ApiResponse<Day> getDayWithHttpInfo(DayKey dayKey) throws ApiException {
		return super.getDayWithHttpInfo(dayKey.getFullDate());
	}

	/**
	 * Employees are addressed by the customer short name plus the login id. Create is forwarded
	 * unchanged and, being a Boolean, may be null.
	 */
	public Employee getEmployee(EmployeeKey employeeKey, Boolean create) throws ApiException {
		return super.getEmployee(employeeKey.getCustomerId().getShortName(), employeeKey.getLoginId(),
		        create);
	}

	public ApiResponse<Employee> getEmployeeWithHttpInfo(EmployeeKey employeeKey, Boolean create)
			throws ApiException {
		return super.getEmployeeWithHttpInfo(employeeKey.getCustomerId().getShortName(),
		        employeeKey.getLoginId(), create);
	}

	/**
	 * Lists the employees stored under this customer's short name.
	 */
	public List<Employee> getEmployeesByCustomer(CustomerKey customerKey) throws ApiException {
		return super.getEmployeesByCustomer(customerKey.getShortName());
	}

	public ApiResponse<List<Employee>> getEmployeesByCustomerWithHttpInfo(CustomerKey customerKey)
			throws ApiException {
		return super.getEmployeesByCustomerWithHttpInfo(customerKey.getShortName());
	}
	
	public void updateEmployee(Employee employee) throws ApiException {
		// Both path parts come from the employee record, its customer's short name and its login
		// id, and the same record is sent as the body.
		super.updateEmployee(employee.getCustomerId().getShortName(), employee.getLoginId(), employee);
	}

	public ApiResponse<Void> updateEmployeeWithHttpInfo(Employee employee) throws ApiException {
		return super.updateEmployeeWithHttpInfo(employee.getCustomerId().getShortName(),
		        employee.getLoginId(), employee);
	}

	/**
	 * Takes the employee and the parameter as two separate keys. The parameter key contributes
	 * only its name, as the third path part after customer and login id.
	 */
	public EmployeeParameter getEmployeeParameter(EmployeeKey employeeKey,
	        EmployeeParameterKey employeeParameterKey) throws ApiException {
		return super.getEmployeeParameter(employeeKey.getCustomerId().getShortName(),
		        employeeKey.getLoginId(), employeeParameterKey.getName());
	}

	public ApiResponse<EmployeeParameter> getEmployeeParameterWithHttpInfo(
	        EmployeeKey employeeKey,
	        EmployeeParameterKey employeeParameterKey) throws ApiException {
		return super.getEmployeeParameterWithHttpInfo(employeeKey.getCustomerId().getShortName(),
		        employeeKey.getLoginId(), employeeParameterKey.getName());
	}

	/**
	 * Lists the parameters under one employee, addressed by customer short name and login id.
	 */
	public List<EmployeeParameter> getEmployeeParameters(EmployeeKey employeeKey)
			throws ApiException {
		return super.getEmployeeParameters(employeeKey.getCustomerId().getShortName(),
		        employeeKey.getLoginId());
	}

	public ApiResponse<List<EmployeeParameter>> getEmployeeParametersWithHttpInfo(
	        EmployeeKey employeeKey) throws ApiException {
		return super.getEmployeeParametersWithHttpInfo(employeeKey.getCustomerId().getShortName(),
		        employeeKey.getLoginId());
	}

	public EmployeeParameterCustomerOverride getEmployeeParameterCustomerOverride(
	        EmployeeParameterCustomerOverrideKey employeeParameterCustomerOverrideKey)
			throws ApiException {
		// A customer-level override of an employee parameter, addressed by the customer short name
		// and the parameter name. Unlike the employee-level overrides further down, no login id is
		// used.
		return super.getEmployeeParameterCustomerOverride(employeeParameterCustomerOverrideKey
		        .getCustomerId().getShortName(), employeeParameterCustomerOverrideKey
		        .getEmployeeParameterId().getName());
	}

	public ApiResponse<EmployeeParameterCustomerOverride> getEmployeeParameterCustomerOverrideWithHttpInfo(
	        EmployeeParameterCustomerOverrideKey employeeParameterCustomerOverrideKey)
			throws ApiException {
		return super.getEmployeeParameterCustomerOverrideWithHttpInfo(
		        employeeParameterCustomerOverrideKey.getCustomerId().getShortName(),
		        employeeParameterCustomerOverrideKey.getEmployeeParameterId().getName());
	}

	public void upsertEmployeeParameterCustomerOverride(
	        EmployeeParameterCustomerOverride employeeParameterCustomerOverride)
			throws ApiException {
		// The customer and parameter name are read from the override record, which is also sent as
		// the body.
		super.upsertEmployeeParameterCustomerOverride(employeeParameterCustomerOverride
		        .getCustomerId().getShortName(), employeeParameterCustomerOverride
		        .getEmployeeParameterId().getName(), employeeParameterCustomerOverride);
	}

	public ApiResponse<Void> upsertEmployeeParameterCustomerOverrideWithHttpInfo(
	        EmployeeParameterCustomerOverride employeeParameterCustomerOverride)
			throws ApiException {
		return super.upsertEmployeeParameterCustomerOverrideWithHttpInfo(
		        employeeParameterCustomerOverride.getCustomerId().getShortName(),
		        employeeParameterCustomerOverride.getEmployeeParameterId().getName(),
		        employeeParameterCustomerOverride);
	}

	public void deleteEmployeeParameterCustomerOverride(
	        EmployeeParameterCustomerOverrideKey employeeParameterCustomerOverrideKey)
			throws ApiException {
		// Uses the same two-part address as getEmployeeParameterCustomerOverride.
		super.deleteEmployeeParameterCustomerOverride(
		        employeeParameterCustomerOverrideKey.getCustomerId().getShortName(),
		        employeeParameterCustomerOverrideKey.getEmployeeParameterId().getName());
	}

	public void deleteEmployeeParameterCustomerOverrideWithHttpInfo(
	        EmployeeParameterCustomerOverrideKey employeeParameterCustomerOverrideKey)
			throws ApiException {
		// Forwards to the superclass WithHttpInfo delete but returns nothing to the caller, so
		// apart from which superclass method runs it behaves like
		// deleteEmployeeParameterCustomerOverride.
		super.deleteEmployeeParameterCustomerOverrideWithHttpInfo(
		        employeeParameterCustomerOverrideKey.getCustomerId().getShortName(),
		        employeeParameterCustomerOverrideKey.getEmployeeParameterId().getName());
	}

	public List<EmployeeParameterCustomerOverride> getEmployeeParameterCustomerOverrides(
	        CustomerKey customerKey) throws ApiException {
		// Lists the employee-parameter overrides stored under this customer's short name.
		return super.getEmployeeParameterCustomerOverrides(customerKey.getShortName());
	}

	public ApiResponse<List<EmployeeParameterCustomerOverride>> getEmployeeParameterCustomerOverridesWithHttpInfo(
	        CustomerKey customerKey) throws ApiException {
		return super.getEmployeeParameterCustomerOverridesWithHttpInfo(customerKey.getShortName());
	}

	public EmployeeParameterEmployeeOverride getEmployeeParameterEmployeeOverride(
	        EmployeeParameterEmployeeOverrideKey employeeParameterEmployeeOverrideKey)
			throws ApiException {
		// Builds a three-part path. The key's nested employee key gives the customer short name
		// and login id, and its parameter key gives the parameter name.
		return super.getEmployeeParameterEmployeeOverride(
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getCustomerId().getShortName(),
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getLoginId(),
		        employeeParameterEmployeeOverrideKey.getEmployeeParameterId().getName());
	}

	public ApiResponse<EmployeeParameterEmployeeOverride> getEmployeeParameterEmployeeOverrideWithHttpInfo(
	        EmployeeParameterEmployeeOverrideKey employeeParameterEmployeeOverrideKey)
			throws ApiException {
		return super.getEmployeeParameterEmployeeOverrideWithHttpInfo(
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getCustomerId().getShortName(),
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getLoginId(),
		        employeeParameterEmployeeOverrideKey.getEmployeeParameterId().getName());
	}

	public void upsertEmployeeParameterEmployeeOverride(
	        EmployeeParameterEmployeeOverride employeeParameterEmployeeOverride)
			throws ApiException {
		// Reads the same three parts from the override record, which is also the body, so the path
		// always matches the record being sent.
		super.upsertEmployeeParameterEmployeeOverride(
		        employeeParameterEmployeeOverride.getEmployeeId().getCustomerId().getShortName(),
		        employeeParameterEmployeeOverride.getEmployeeId().getLoginId(),
		        employeeParameterEmployeeOverride.getEmployeeParameterId().getName(),
		        employeeParameterEmployeeOverride);
	}

	public ApiResponse<Void> upsertEmployeeParameterEmployeeOverrideWithHttpInfo(
	        EmployeeParameterEmployeeOverride employeeParameterEmployeeOverride)
			throws ApiException {
		return super.upsertEmployeeParameterEmployeeOverrideWithHttpInfo(
		        employeeParameterEmployeeOverride.getEmployeeId().getCustomerId().getShortName(),
		        employeeParameterEmployeeOverride.getEmployeeId().getLoginId(),
		        employeeParameterEmployeeOverride.getEmployeeParameterId().getName(),
		        employeeParameterEmployeeOverride);
	}

	public void deleteEmployeeParameterEmployeeOverride(
	        EmployeeParameterEmployeeOverrideKey employeeParameterEmployeeOverrideKey)
			throws ApiException {
		// Uses the same three-part address as getEmployeeParameterEmployeeOverride.
		super.deleteEmployeeParameterEmployeeOverride(
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getCustomerId().getShortName(),
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getLoginId(),
		        employeeParameterEmployeeOverrideKey.getEmployeeParameterId().getName());
	}

	public void deleteEmployeeParameterEmployeeOverrideWithHttpInfo(
	        EmployeeParameterEmployeeOverrideKey employeeParameterEmployeeOverrideKey)
			throws ApiException {
		// Returns nothing even though it calls the superclass WithHttpInfo variant, so callers get
		// no status from this wrapper.
		super.deleteEmployeeParameterEmployeeOverrideWithHttpInfo(
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getCustomerId().getShortName(),
		        employeeParameterEmployeeOverrideKey.getEmployeeId().getLoginId(),
		        employeeParameterEmployeeOverrideKey.getEmployeeParameterId().getName());
	}

	public List<EmployeeParameterEmployeeOverride> getEmployeeParameterEmployeeOverrides(
	        EmployeeKey employeeKey) throws ApiException {
		// Lists the overrides for one employee, addressed by customer short name and login id.
		return super.getEmployeeParameterEmployeeOverrides(employeeKey.getCustomerId().getShortName(),
		        employeeKey.getLoginId());
	}

	public ApiResponse<List<EmployeeParameterEmployeeOverride>> getEmployeeParameterEmployeeOverridesWithHttpInfo(
	        EmployeeKey employeeKey) throws ApiException {
		return super.getEmployeeParameterEmployeeOverridesWithHttpInfo(employeeKey.getCustomerId()
		        .getShortName(), employeeKey.getLoginId());
	}

	public Employee getUnknownEmployee(CustomerKey customerKey) throws ApiException {
		// Needs only the customer short name; no login id is supplied for this lookup.
		return super.getUnknownEmployee(customerKey.getShortName());
	}

	public ApiResponse<Employee> getUnknownEmployeeWithHttpInfo(CustomerKey customerKey)
			throws ApiException {
		return super.getUnknownEmployeeWithHttpInfo(customerKey.getShortName());
	}

	public Engine getEngine(EngineKey engineKey) throws ApiException {
		// Engines have no customer part. All five key fields, make, model, year, horsepower and
		// torque, form the address, in that order.
		return super.getEngine(engineKey.getMake(), engineKey.getModel(), engineKey.getYear(),
		        engineKey.getHorsepower(), engineKey.getTorque());
	}

	public ApiResponse<Engine> getEngineWithHttpInfo(EngineKey engineKey) throws ApiException {
		return super.getEngineWithHttpInfo(engineKey.getMake(), engineKey.getModel(),
		        engineKey.getYear(), engineKey.getHorsepower(), engineKey.getTorque());
	}

	public void insertFuelInGear(List<FuelInGear> fuelInGears) throws ApiException {
		// Sends the list as one insert addressed by the first element's vehicle. An empty list
		// sends nothing, and records for other vehicles in the same list go out under the first
		// one's path.
		if (fuelInGears.size() > 0) {
			insertFuelInGear(fuelInGears.get(0).getVehicleId().getCustomerId().getShortName(),
			        fuelInGears.get(0).getVehicleId().getName(), fuelInGears);
		}
	}

	public ApiResponse<Void> insertFuelInGearWithHttpInfo(List<FuelInGear> fuelInGears)
			throws ApiException {
		if (fuelInGears.size() > 0) {
			// A three-argument call, so it resolves to the inherited overload. An empty list
			// returns null without a request.
			return insertFuelInGearWithHttpInfo(fuelInGears.get(0).getVehicleId().getCustomerId()
			        .getShortName(), fuelInGears.get(0).getVehicleId().getName(), fuelInGears);
		} else {
			return null;
		}
	}

	public List<FuelInGear> getFuelInGearByVehiclesSinceStartDate(VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive,
	        Optional<OffsetDateTime> endDateExclusive) throws ApiException {
		// This method's name says Vehicles, while the superclass method it calls says Vehicle, so
		// callers find it under this name. The arguments map as in the other since-start-date
		// queries: an empty end date is forwarded as null.
		return super.getFuelInGearByVehicleSinceStartDate(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public ApiResponse<List<FuelInGear>> getFuelInGearByVehiclesSinceStartDateWithHttpInfo(
	        VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive, Optional<OffsetDateTime> endDateExclusive)
			throws ApiException {
		// Uses the same mapping as getFuelInGearByVehiclesSinceStartDate and returns the wrapped
		// response.
		return super.getFuelInGearByVehicleSinceStartDateWithHttpInfo(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public void insertIdleDetails(List<IdleDetail> idleDetails) throws ApiException {
		// Addressed by the first idle detail's vehicle. The size check keeps an empty list from
		// reaching get(0), which would throw IndexOutOfBoundsException.
		if (idleDetails.size() > 0) {
			insertIdleDetails(idleDetails.get(0).getVehicleId().getCustomerId().getShortName(),
			        idleDetails.get(0).getVehicleId().getName(), idleDetails);
		}
	}

	public ApiResponse<Void> insertIdleDetailsWithHttpInfo(List<IdleDetail> idleDetails)
			throws ApiException {
		if (idleDetails.size() > 0) {
			// Returns null when the list is empty, since no request is sent.
			return insertIdleDetailsWithHttpInfo(idleDetails.get(0).getVehicleId().getCustomerId()
			        .getShortName(), idleDetails.get(0).getVehicleId().getName(), idleDetails);
		} else {
			return null;
		}
	}
	
	public List<IdleDetail> getIdleDetailsByVehicleSinceStartDate(VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive,
	        Optional<OffsetDateTime> endDateExclusive) throws ApiException {
		// The vehicle key supplies customer short name and vehicle name, and the Optional end date
		// becomes null when empty.
		return super.getIdleDetailsByVehicleSinceStartDate(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public ApiResponse<List<IdleDetail>> getIdleDetailsByVehicleSinceStartDateWithHttpInfo(
	        VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive, Optional<OffsetDateTime> endDateExclusive)
			throws ApiException {
		return super.getIdleDetailsByVehicleSinceStartDateWithHttpInfo(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public void insertKeyCycles(List<KeyCycle> keyCycles) throws ApiException {
		// Addressed by the first key cycle's vehicle; the three-argument call goes to the
		// inherited overload, not back here.
		if (keyCycles.size() > 0) {
			insertKeyCycles(keyCycles.get(0).getVehicleId().getCustomerId().getShortName(), keyCycles
			        .get(0).getVehicleId().getName(), keyCycles);
		}
	}

	public ApiResponse<Void> insertKeyCyclesWithHttpInfo(List<KeyCycle> keyCycles)
			throws ApiException {
		if (keyCycles.size() > 0) {
			// An empty list returns null without a request.
			return insertKeyCyclesWithHttpInfo(keyCycles.get(0).getVehicleId().getCustomerId()
			        .getShortName(), keyCycles.get(0).getVehicleId().getName(), keyCycles);
		} else {
			return null;
		}
	}

	public List<KeyCycle> getKeyCyclesByVehicleSinceStartDate(VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive,
	        Optional<OffsetDateTime> endDateExclusive) throws ApiException {
		// Uses the same vehicle and date mapping as the other since-start-date queries; passing
		// Optional.empty() forwards null as the end date.
		return super.getKeyCyclesByVehicleSinceStartDate(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public ApiResponse<List<KeyCycle>> getKeyCyclesByVehicleSinceStartDateWithHttpInfo(
	        VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive, Optional<OffsetDateTime> endDateExclusive)
			throws ApiException {
		return super.getKeyCyclesByVehicleSinceStartDateWithHttpInfo(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public void insertSpeeds(List<Speed> speeds) throws ApiException {
		// Addressed by the first speed's vehicle, so a list mixing vehicles is sent entirely under
		// that first vehicle's path.
		if (speeds.size() > 0) {
			insertSpeeds(speeds.get(0).getVehicleId().getCustomerId().getShortName(), speeds.get(0)
			        .getVehicleId().getName(), speeds);
		}
	}

	public ApiResponse<Void> insertSpeedsWithHttpInfo(List<Speed> speeds) throws ApiException {
		if (speeds.size() > 0) {
			// An empty list returns null rather than an ApiResponse.
			return insertSpeedsWithHttpInfo(speeds.get(0).getVehicleId().getCustomerId().getShortName(),
			        speeds.get(0).getVehicleId().getName(), speeds);
		} else {
			return null;
		}
	}

	public List<Speed> getSpeedsByVehicleSinceStartDate(VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive,
	        Optional<OffsetDateTime> endDateExclusive) throws ApiException {
		// The customer short name and vehicle name come from the key, and the end date is
		// forwarded as null when the Optional is empty.
		return super.getSpeedsByVehicleSinceStartDate(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public ApiResponse<List<Speed>> getSpeedsByVehicleSinceStartDateWithHttpInfo(
	        VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive, Optional<OffsetDateTime> endDateExclusive)
			throws ApiException {
		return super.getSpeedsByVehicleSinceStartDateWithHttpInfo(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public void insertAccelerations(List<Acceleration> accelerations) throws ApiException {
		// Addressed by the first acceleration's vehicle. An empty list makes no call, and a null
		// list throws at size().
		if (accelerations.size() > 0) {
			insertAccelerations(accelerations.get(0).getVehicleId().getCustomerId().getShortName(),
			        accelerations.get(0).getVehicleId().getName(), accelerations);
		}
	}

	public ApiResponse<Void> insertAccelerationsWithHttpInfo(List<Acceleration> accelerations)
			throws ApiException {
		if (accelerations.size() > 0) {
			// For an empty list this returns null without contacting the Hub.
			return insertAccelerationsWithHttpInfo(accelerations.get(0).getVehicleId()
			        .getCustomerId().getShortName(), accelerations.get(0).getVehicleId().getName(),
			        accelerations);
		} else {
			return null;
		}
	}

	public List<Acceleration> getAccelerationsByVehicleSinceStartDate(VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive,
	        Optional<OffsetDateTime> endDateExclusive) throws ApiException {
		// Uses the same vehicle and date mapping as the other since-start-date queries.
		return super.getAccelerationsByVehicleSinceStartDate(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public ApiResponse<List<Acceleration>> getAccelerationsByVehicleSinceStartDateWithHttpInfo(
	        VehicleKey vehicleKey,
	        OffsetDateTime startDateInclusive, Optional<OffsetDateTime> endDateExclusive)
			throws ApiException {
		return super.getAccelerationsByVehicleSinceStartDateWithHttpInfo(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName(), startDateInclusive, endDateExclusive.orElse(null));
	}

	public TimeOfDay getTimeOfDay(TimeOfDayKey timeOfDayKey) throws ApiException {
		// Times of day have no customer part; they are addressed by the key's hour and minute.
		return super.getTimeOfDay(timeOfDayKey.getHourOfDay(), timeOfDayKey.getMinuteOfHour());
	}

	public ApiResponse<TimeOfDay> getTimeOfDayWithHttpInfo(TimeOfDayKey timeOfDayKey)
			throws ApiException {
		return super.getTimeOfDayWithHttpInfo(timeOfDayKey.getHourOfDay(),
		        timeOfDayKey.getMinuteOfHour());
	}

	public Transmission getTransmission(TransmissionKey transmissionKey) throws ApiException {
		// Transmissions are addressed by make and model only.
		return super.getTransmission(transmissionKey.getMake(), transmissionKey.getModel());
	}

	public ApiResponse<Transmission> getTransmissionWithHttpInfo(TransmissionKey transmissionKey)
			throws ApiException {
		return super.getTransmissionWithHttpInfo(transmissionKey.getMake(), transmissionKey.getModel());
	}

	public Vehicle getVehicle(VehicleKey vehicleKey, Boolean create) throws ApiException {
		// Vehicles are addressed by the customer short name and the vehicle name. Create is
		// forwarded unchanged and may be null because it is a Boolean.
		return super.getVehicle(vehicleKey.getCustomerId().getShortName(), vehicleKey.getName(), create);
	}

	public ApiResponse<Vehicle> getVehicleWithHttpInfo(VehicleKey vehicleKey, Boolean create)
			throws ApiException {
		return super.getVehicleWithHttpInfo(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName(), create);
	}

	public void updateVehicle(Vehicle vehicle) throws ApiException {
		// Both path parts are read from the vehicle record, which is also the body.
		super.updateVehicle(vehicle.getCustomerId().getShortName(), vehicle.getName(), vehicle);
	}

	public ApiResponse<Void> updateVehicleWithHttpInfo(Vehicle vehicle) throws ApiException {
		return super.updateVehicleWithHttpInfo(vehicle.getCustomerId().getShortName(),
		        vehicle.getName(), vehicle);
	}

	public List<Vehicle> getVehiclesByCustomer(CustomerKey customerKey) throws ApiException {
		// Lists the vehicles stored under this customer's short name.
		return super.getVehiclesByCustomer(customerKey.getShortName());
	}

	public ApiResponse<List<Vehicle>> getVehiclesByCustomerWithHttpInfo(CustomerKey customerKey)
			throws ApiException {
		return super.getVehiclesByCustomerWithHttpInfo(customerKey.getShortName());
	}

	public VehicleHighWaterMark getVehicleHighWaterMark(VehicleHighWaterMarkKey key)
			throws ApiException {
		// Needs three parts: the nested vehicle key's customer short name and vehicle name, then
		// the mark's own name.
		return super.getVehicleHighWaterMark(key.getVehicleId().getCustomerId().getShortName(), key
		        .getVehicleId().getName(), key.getName());
	}

	public ApiResponse<VehicleHighWaterMark> getVehicleHighWaterMarkWithHttpInfo(
	        VehicleHighWaterMarkKey key)
			throws ApiException {
		return super.getVehicleHighWaterMarkWithHttpInfo(key.getVehicleId().getCustomerId()
		        .getShortName(), key.getVehicleId().getName(), key.getName());
	}

	public void upsertVehicleHighWaterMarks(List<VehicleHighWaterMark> vehicleHighWaterMarks)
			throws ApiException {
		// Sends the batch addressed by the first mark's vehicle. An empty list sends nothing, and
		// marks for other vehicles in the list are sent under that first vehicle.
		if (vehicleHighWaterMarks.size() > 0) {
			// An unqualified three-argument call, which resolves to the inherited overload rather
			// than to this method.
			upsertVehicleHighWaterMarks(vehicleHighWaterMarks.get(0).getVehicleId().getCustomerId()
			        .getShortName(), vehicleHighWaterMarks.get(0).getVehicleId().getName(),
			        vehicleHighWaterMarks);
		}
	}

	public ApiResponse<Void> upsertVehicleHighWaterMarksWithHttpInfo(
	        List<VehicleHighWaterMark> vehicleHighWaterMarks) throws ApiException {
		if (vehicleHighWaterMarks.size() > 0) {
			// Calls super explicitly, and returns null after the if when the list is empty.
			return super.upsertVehicleHighWaterMarksWithHttpInfo(vehicleHighWaterMarks.get(0)
			        .getVehicleId().getCustomerId().getShortName(), vehicleHighWaterMarks.get(0)
			        .getVehicleId().getName(), vehicleHighWaterMarks);
		}
		return null;

	}

	public VehicleParameter getVehicleParameter(VehicleKey vehicleKey,
	        VehicleParameterKey vehicleParameterKey) throws ApiException {
		// The vehicle key gives customer and vehicle name, and the parameter key adds only its
		// name as the third part.
		return super.getVehicleParameter(vehicleKey.getCustomerId().getShortName(), vehicleKey.getName(),
		        vehicleParameterKey.getName());
	}

	public ApiResponse<VehicleParameter> getVehicleParameterWithHttpInfo(VehicleKey vehicleKey,
	        VehicleParameterKey vehicleParameterKey) throws ApiException {
		return super.getVehicleParameterWithHttpInfo(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName(), vehicleParameterKey.getName());
	}

	public List<VehicleParameter> getVehicleParameters(VehicleKey vehicleKey) throws ApiException {
		// Lists the parameters for one vehicle, addressed by customer short name and vehicle name.
		return super.getVehicleParameters(vehicleKey.getCustomerId().getShortName(), vehicleKey.getName());
	}

	public ApiResponse<List<VehicleParameter>> getVehicleParametersWithHttpInfo(
	        VehicleKey vehicleKey) throws ApiException {
		return super.getVehicleParametersWithHttpInfo(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName());
	}

	public VehicleParameterCustomerOverride getVehicleParameterCustomerOverride(
	        VehicleParameterCustomerOverrideKey vehicleParameterCustomerOverrideKey)
			throws ApiException {
		// A customer-level override of a vehicle parameter, addressed by customer short name and
		// parameter name; no vehicle name is used.
		return super.getVehicleParameterCustomerOverride(
		        vehicleParameterCustomerOverrideKey.getCustomerId().getShortName(),
		        vehicleParameterCustomerOverrideKey.getVehicleParameterId().getName());
	}

	public ApiResponse<VehicleParameterCustomerOverride> getVehicleParameterCustomerOverrideWithHttpInfo(
	        VehicleParameterCustomerOverrideKey vehicleParameterCustomerOverrideKey)
			throws ApiException {
		return super.getVehicleParameterCustomerOverrideWithHttpInfo(
		        vehicleParameterCustomerOverrideKey.getCustomerId().getShortName(),
		        vehicleParameterCustomerOverrideKey.getVehicleParameterId().getName());
	}

	public void upsertVehicleParameterCustomerOverride(
	        VehicleParameterCustomerOverride vehicleParameterCustomerOverride) throws ApiException {
		// Reads both path parts from the override record, which is also the body.
		super.upsertVehicleParameterCustomerOverride(
		        vehicleParameterCustomerOverride.getCustomerId().getShortName(),
		        vehicleParameterCustomerOverride.getVehicleParameterId().getName(),
		        vehicleParameterCustomerOverride);
	}

	public ApiResponse<Void> upsertVehicleParameterCustomerOverrideWithHttpInfo(
	        VehicleParameterCustomerOverride vehicleParameterCustomerOverride)
			throws ApiException {
		return super.upsertVehicleParameterCustomerOverrideWithHttpInfo(
		        vehicleParameterCustomerOverride.getCustomerId().getShortName(),
		        vehicleParameterCustomerOverride.getVehicleParameterId().getName(),
		        vehicleParameterCustomerOverride);
	}

	public void deleteVehicleParameterCustomerOverride(
	        VehicleParameterCustomerOverrideKey vehicleParameterCustomerOverrideKey)
			throws ApiException {
		// Uses the same two-part address as getVehicleParameterCustomerOverride.
		super.deleteVehicleParameterCustomerOverride(vehicleParameterCustomerOverrideKey
		        .getCustomerId().getShortName(), vehicleParameterCustomerOverrideKey
		        .getVehicleParameterId().getName());
	}

	public void deleteVehicleParameterCustomerOverrideWithHttpInfo(
	        VehicleParameterCustomerOverrideKey vehicleParameterCustomerOverrideKey)
			throws ApiException {
		// Returns nothing to the caller despite calling the superclass WithHttpInfo variant.
		super.deleteVehicleParameterCustomerOverrideWithHttpInfo(vehicleParameterCustomerOverrideKey
		        .getCustomerId().getShortName(), vehicleParameterCustomerOverrideKey
		        .getVehicleParameterId().getName());
	}

	public List<VehicleParameterCustomerOverride> getVehicleParameterCustomerOverrides(
	        CustomerKey customerKey) throws ApiException {
		// Lists the vehicle-parameter overrides stored under this customer's short name.
		return super.getVehicleParameterCustomerOverrides(customerKey.getShortName());
	}

	public ApiResponse<List<VehicleParameterCustomerOverride>> getVehicleParameterCustomerOverridesWithHttpInfo(
	        CustomerKey customerKey) throws ApiException {
		return super.getVehicleParameterCustomerOverridesWithHttpInfo(customerKey.getShortName());
	}

	public VehicleParameterVehicleOverride getVehicleParameterVehicleOverride(
	        VehicleParameterVehicleOverrideKey vehicleParameterVehicleOverrideKey)
			throws ApiException {
		// Builds a three-part path: the key's nested vehicle key gives customer short name and
		// vehicle name, and its parameter key gives the parameter name.
		return super.getVehicleParameterVehicleOverride(
		        vehicleParameterVehicleOverrideKey.getVehicleId().getCustomerId().getShortName(),
		        vehicleParameterVehicleOverrideKey.getVehicleId().getName(),
		        vehicleParameterVehicleOverrideKey.getVehicleParameterId().getName());
	}

	public ApiResponse<VehicleParameterVehicleOverride> getVehicleParameterVehicleOverrideWithHttpInfo(
	        VehicleParameterVehicleOverrideKey vehicleParameterVehicleOverrideKey)
			throws ApiException {
		return super.getVehicleParameterVehicleOverrideWithHttpInfo(
		        vehicleParameterVehicleOverrideKey.getVehicleId().getCustomerId().getShortName(),
		        vehicleParameterVehicleOverrideKey.getVehicleId().getName(),
		        vehicleParameterVehicleOverrideKey.getVehicleParameterId().getName());
	}

	public void upsertVehicleParameterVehicleOverride(
	        VehicleParameterVehicleOverride vehicleParameterVehicleOverride)
			throws ApiException {
		// Reads the same three parts from the override record, which is also sent as the body.
		super.upsertVehicleParameterVehicleOverride(
		        vehicleParameterVehicleOverride.getVehicleId().getCustomerId().getShortName(),
		        vehicleParameterVehicleOverride.getVehicleId().getName(),
		        vehicleParameterVehicleOverride.getVehicleParameterId().getName(),
		        vehicleParameterVehicleOverride);
	}

	public ApiResponse<Void> upsertVehicleParameterVehicleOverrideWithHttpInfo(
	        VehicleParameterVehicleOverride vehicleParameterVehicleOverride)
			throws ApiException {
		return super.upsertVehicleParameterVehicleOverrideWithHttpInfo(
		        vehicleParameterVehicleOverride.getVehicleId().getCustomerId().getShortName(),
		        vehicleParameterVehicleOverride.getVehicleId().getName(),
		        vehicleParameterVehicleOverride.getVehicleParameterId().getName(),
		        vehicleParameterVehicleOverride);
	}

	public void deleteVehicleParameterVehicleOverride(
	        VehicleParameterVehicleOverrideKey vehicleParameterVehicleOverrideKey)
			throws ApiException {
		// Uses the same three-part address as getVehicleParameterVehicleOverride.
		super.deleteVehicleParameterVehicleOverride(
		        vehicleParameterVehicleOverrideKey.getVehicleId().getCustomerId().getShortName(),
		        vehicleParameterVehicleOverrideKey.getVehicleId().getName(),
		        vehicleParameterVehicleOverrideKey.getVehicleParameterId().getName());
	}

	public void deleteVehicleParameterVehicleOverrideWithHttpInfo(
	        VehicleParameterVehicleOverrideKey vehicleParameterVehicleOverrideKey)
			throws ApiException {
		// Returns nothing, so callers cannot read the response of this delete.
		super.deleteVehicleParameterVehicleOverrideWithHttpInfo(
		        vehicleParameterVehicleOverrideKey.getVehicleId().getCustomerId().getShortName(),
		        vehicleParameterVehicleOverrideKey.getVehicleId().getName(),
		        vehicleParameterVehicleOverrideKey.getVehicleParameterId().getName());
	}

	public List<VehicleParameterVehicleOverride> getVehicleParameterVehicleOverrides(
	        VehicleKey vehicleKey) throws ApiException {
		// Lists the overrides for one vehicle, addressed by customer short name and vehicle name.
		return super.getVehicleParameterVehicleOverrides(vehicleKey.getCustomerId().getShortName(),
		        vehicleKey.getName());
	}

	public ApiResponse<List<VehicleParameterVehicleOverride>> getVehicleParameterVehicleOverridesWithHttpInfo(
	        VehicleKey vehicleKey) throws ApiException {
		return super.getVehicleParameterVehicleOverridesWithHttpInfo(vehicleKey.getCustomerId()
		        .getShortName(), vehicleKey.getName());
	}

	public EmployeeGroup getEmployeeGroup(EmployeeGroupKey employeeGroupKey) throws ApiException {
		// Employee groups are addressed by the customer short name and the group name.
		return super.getEmployeeGroup(employeeGroupKey.getCustomerId().getShortName(),
		        employeeGroupKey.getName());
	}

	public ApiResponse<EmployeeGroup> getEmployeeGroupWithHttpInfo(EmployeeGroupKey employeeGroupKey)
			throws ApiException {
		return super.getEmployeeGroupWithHttpInfo(employeeGroupKey.getCustomerId().getShortName(),
		        employeeGroupKey.getName());
	}

	public void insertEmployeeGroup(EmployeeGroup employeeGroup) throws ApiException {
		// Only the customer short name goes into the path; the group's name travels in the body.
		super.insertEmployeeGroup(employeeGroup.getCustomerId().getShortName(), employeeGroup);
	}

	public ApiResponse<Void> insertEmployeeGroupWithHttpInfo(EmployeeGroup employeeGroup)
			throws ApiException {
		return super.insertEmployeeGroupWithHttpInfo(employeeGroup.getCustomerId().getShortName(),
		        employeeGroup);
	}

	public void deleteEmployeeGroup(EmployeeGroupKey employeeGroupKey) throws ApiException {
		// Uses the same two-part address as getEmployeeGroup.
		super.deleteEmployeeGroup(employeeGroupKey.getCustomerId().getShortName(),
		        employeeGroupKey.getName());
	}

	public void deleteEmployeeGroupWithHttpInfo(EmployeeGroupKey employeeGroupKey)
			throws ApiException {
		// Returns nothing even though it calls the superclass WithHttpInfo variant.
		super.deleteEmployeeGroupWithHttpInfo(employeeGroupKey.getCustomerId().getShortName(),
		        employeeGroupKey.getName());
	}

	public EmployeeGroupRelation getEmployeeGroupRelation(
	        EmployeeGroupRelationKey employeeGroupRelationKey)
			throws ApiException {
		// The customer short name comes from the group key; the employee key contributes only its
		// login id, and its own customer part is never read. A key whose employee names another
		// customer is still addressed under the group's customer.
		return super.getEmployeeGroupRelation(employeeGroupRelationKey.getEmployeeGroupId()
		        .getCustomerId().getShortName(), employeeGroupRelationKey.getEmployeeGroupId().getName(),
		        employeeGroupRelationKey.getEmployeeId().getLoginId());
	}

	public ApiResponse<EmployeeGroupRelation> getEmployeeGroupRelationWithHttpInfo(
	        EmployeeGroupRelationKey employeeGroupRelationKey)
			throws ApiException {
		return super.getEmployeeGroupRelationWithHttpInfo(
		        employeeGroupRelationKey.getEmployeeGroupId().getCustomerId().getShortName(),
		        employeeGroupRelationKey.getEmployeeGroupId().getName(),
		        employeeGroupRelationKey.getEmployeeId().getLoginId());
	}

	public void insertEmployeeGroupRelation(EmployeeGroupRelation employeeGroupRelation)
			throws ApiException {
		// Only the group's customer and name form the path; the employee side of the relation
		// travels in the body alone.
		super.insertEmployeeGroupRelation(employeeGroupRelation.getEmployeeGroupId().getCustomerId()
		        .getShortName(), employeeGroupRelation.getEmployeeGroupId().getName(),
		        employeeGroupRelation);
	}

	public ApiResponse<Void> insertEmployeeGroupRelationWithHttpInfo(
	        EmployeeGroupRelation employeeGroupRelation) throws ApiException {
		return super.insertEmployeeGroupRelationWithHttpInfo(employeeGroupRelation
		        .getEmployeeGroupId().getCustomerId().getShortName(), employeeGroupRelation
		        .getEmployeeGroupId().getName(), employeeGroupRelation);
	}

	public void deleteEmployeeGroupRelation(EmployeeGroupRelationKey employeeGroupRelationKey)
			throws ApiException {
		// Uses the same three parts as getEmployeeGroupRelation: the group's customer and name,
		// then the employee's login id.
		super.deleteEmployeeGroupRelation(employeeGroupRelationKey.getEmployeeGroupId()
		        .getCustomerId().getShortName(), employeeGroupRelationKey.getEmployeeGroupId().getName(),
		        employeeGroupRelationKey.getEmployeeId().getLoginId());
	}

	public void deleteEmployeeGroupRelationWithHttpInfo(
	        EmployeeGroupRelationKey employeeGroupRelationKey)
			throws ApiException {
		super.deleteEmployeeGroupRelationWithHttpInfo(employeeGroupRelationKey
		        .getEmployeeGroupId().getCustomerId().getShortName(), employeeGroupRelationKey
		        .getEmployeeGroupId().getName(), employeeGroupRelationKey.getEmployeeId().getLoginId());
	}

	public VehicleGroup getVehicleGroup(VehicleGroupKey vehicleGroupKey) throws ApiException {
		// Vehicle groups are addressed by the customer short name and the group name.
		return super.getVehicleGroup(vehicleGroupKey.getCustomerId().getShortName(),
		        vehicleGroupKey.getName());
	}

	public ApiResponse<VehicleGroup> getVehicleGroupWithHttpInfo(VehicleGroupKey vehicleGroupKey)
			throws ApiException {
		return super.getVehicleGroupWithHttpInfo(vehicleGroupKey.getCustomerId().getShortName(),
		        vehicleGroupKey.getName());
	}

	public void insertVehicleGroup(VehicleGroup vehicleGroup) throws ApiException {
		// The path holds only the customer short name; the group's name is carried in the body.
		super.insertVehicleGroup(vehicleGroup.getCustomerId().getShortName(), vehicleGroup);
	}

	public ApiResponse<Void> insertVehicleGroupWithHttpInfo(VehicleGroup vehicleGroup)
			throws ApiException {
		return super.insertVehicleGroupWithHttpInfo(vehicleGroup.getCustomerId().getShortName(),
		        vehicleGroup);
	}

	public void deleteVehicleGroup(VehicleGroupKey vehicleGroupKey) throws ApiException {
		// Uses the same two-part address as getVehicleGroup.
		super.deleteVehicleGroup(vehicleGroupKey.getCustomerId().getShortName(), vehicleGroupKey.getName());
	}

	public void deleteVehicleGroupWithHttpInfo(VehicleGroupKey vehicleGroupKey)
			throws ApiException {
		super.deleteVehicleGroupWithHttpInfo(vehicleGroupKey.getCustomerId().getShortName(),
		        vehicleGroupKey.getName());
	}

	public VehicleGroupRelation getVehicleGroupRelation(
	        VehicleGroupRelationKey vehicleGroupRelationKey)
			throws ApiException {
		// The customer comes from the group key; the vehicle key contributes only its vehicle
		// name, and its customer part is not read.
		return super.getVehicleGroupRelation(vehicleGroupRelationKey.getVehicleGroupId()
		        .getCustomerId().getShortName(), vehicleGroupRelationKey.getVehicleGroupId().getName(),
		        vehicleGroupRelationKey.getVehicleId().getName());
	}

	public ApiResponse<VehicleGroupRelation> getVehicleGroupRelationWithHttpInfo(
	        VehicleGroupRelationKey vehicleGroupRelationKey)
			throws ApiException {
		return super.getVehicleGroupRelationWithHttpInfo(vehicleGroupRelationKey
		        .getVehicleGroupId().getCustomerId().getShortName(), vehicleGroupRelationKey
		        .getVehicleGroupId().getName(), vehicleGroupRelationKey.getVehicleId().getName());
	}

	public void insertVehicleGroupRelation(VehicleGroupRelation vehicleGroupRelation)
			throws ApiException {
		// The path is the group's customer and name; the vehicle side of the relation is carried
		// only in the body.
		super.insertVehicleGroupRelation(vehicleGroupRelation.getVehicleGroupId().getCustomerId()
		        .getShortName(), vehicleGroupRelation.getVehicleGroupId().getName(), vehicleGroupRelation);
	}

	public ApiResponse<Void> insertVehicleGroupRelationWithHttpInfo(
	        VehicleGroupRelation vehicleGroupRelation) throws ApiException {
		return super.insertVehicleGroupRelationWithHttpInfo(vehicleGroupRelation
		        .getVehicleGroupId().getCustomerId().getShortName(), vehicleGroupRelation
		        .getVehicleGroupId().getName(), vehicleGroupRelation);
	}

	public void deleteVehicleGroupRelation(VehicleGroupRelationKey vehicleGroupRelationKey)
			throws ApiException {
		// Uses the same three parts as getVehicleGroupRelation: the group's customer and name,
		// then the vehicle name.
		super.deleteVehicleGroupRelation(vehicleGroupRelationKey.getVehicleGroupId().getCustomerId()
		        .getShortName(), vehicleGroupRelationKey.getVehicleGroupId().getName(),
		        vehicleGroupRelationKey.getVehicleId().getName());
	}

	public void deleteVehicleGroupRelationWithHttpInfo(
	        VehicleGroupRelationKey vehicleGroupRelationKey)
			throws ApiException {
		// Returns nothing, so this behaves like deleteVehicleGroupRelation from the caller's side.
		super.deleteVehicleGroupRelationWithHttpInfo(vehicleGroupRelationKey.getVehicleGroupId()
		        .getCustomerId().getShortName(), vehicleGroupRelationKey.getVehicleGroupId().getName(),
		        vehicleGroupRelationKey.getVehicleId().getName());
	}

	public TripProcessorVehicle getTripProcessorVehicle(VehicleKey vehicleKey)
			throws ApiException {
		// Addressed by the vehicle key's customer short name and vehicle name.
		return super.getTripProcessorVehicle(vehicleKey.getCustomerId().getShortName(), vehicleKey.getName());
	}

	public void insertTripProcessorVehicle(TripProcessorVehicle vehicle)
			throws ApiException {
		// The vehicle key nested in the record is read once and supplies both path parts; the
		// record itself is the body.
		VehicleKey vehicleKey = vehicle.getVehicleId();
		super.insertTripProcessorVehicle(vehicleKey.getCustomerId().getShortName(), vehicleKey.getName(), vehicle);
	}
	
	public ApiResponse<TripProcessorVehicle> getTripProcessorVehicleWithHttpInfo(VehicleKey vehicleKey)
			throws ApiException {
		return super.getTripProcessorVehicleWithHttpInfo(vehicleKey.getCustomerId().getShortName(), vehicleKey.getName());
	}

	public ApiResponse<ServiceParameter> getServiceParameterWithHttpInfo(
	        ServiceParameterKey serviceParameterKey) throws ApiException {
		// Service parameters are addressed by the customer short name and the name held by the
		// nested parameter-name key.
		return super.getServiceParameterWithHttpInfo(serviceParameterKey.getCustomerId().getShortName(),
		        serviceParameterKey.getServiceParameterNameId().getName());
	}

	public ServiceParameter getServiceParameter(ServiceParameterKey serviceParameterKey)
			throws ApiException {
		return super.getServiceParameter(serviceParameterKey.getCustomerId().getShortName(),
		        serviceParameterKey.getServiceParameterNameId().getName());
	}

	public void upsertServiceParameter(ServiceParameter serviceParameter)
			throws ApiException {
		// Reads both path parts from the record, which is also sent as the body.
		super.upsertServiceParameter(serviceParameter.getCustomerId().getShortName(),
		        serviceParameter.getServiceParameterNameId().getName(), serviceParameter);
	}

	public void deleteServiceParameter(ServiceParameterKey serviceParameterKey)
			throws ApiException {
		// Uses the same two-part address as getServiceParameter.
		super.deleteServiceParameter(serviceParameterKey.getCustomerId().getShortName(),
		        serviceParameterKey.getServiceParameterNameId().getName());
	}

}
