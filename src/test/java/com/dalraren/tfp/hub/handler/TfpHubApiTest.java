/*
 * Exercises the hub client against a StandInServer that is created before each test and stopped
 * after it. Each test writes records through the client, reads them back by key, date range or
 * owner, and deletes them where the API offers a delete. Setup registers a device under the FLEET
 * short name and builds the client with a token request made from that device's id and password.
 * Some expected records are seeded straight into the server with put, and one write is checked by
 * reading the server's stored JSON with get. Failures reach the test as ApiException, whose
 * getCode is compared with status codes such as 404 and 409.
 */
package com.dalraren.tfp.hub.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.common.registration.RegistrationClient;
import com.dalraren.tfp.common.registration.RegistrationData;
import com.dalraren.tfp.hub.model.Acceleration;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.hub.model.CruiseOpportunity;
import com.dalraren.tfp.hub.model.Customer;
import com.dalraren.tfp.hub.model.CustomerHighWaterMark;
import com.dalraren.tfp.hub.model.CustomerHighWaterMarkKey;
import com.dalraren.tfp.hub.model.CustomerKey;
import com.dalraren.tfp.hub.model.CustomerRelation;
import com.dalraren.tfp.hub.model.CustomerRelationKey;
import com.dalraren.tfp.hub.model.DayKey;
import com.dalraren.tfp.hub.model.Drivetrain;
import com.dalraren.tfp.hub.model.Employee;
import com.dalraren.tfp.hub.model.EmployeeGroup;
import com.dalraren.tfp.hub.model.EmployeeGroupKey;
import com.dalraren.tfp.hub.model.EmployeeGroupRelation;
import com.dalraren.tfp.hub.model.EmployeeGroupRelationKey;
import com.dalraren.tfp.hub.model.EmployeeKey;
import com.dalraren.tfp.hub.model.EmployeeParameterCustomerOverride;
import com.dalraren.tfp.hub.model.EmployeeParameterCustomerOverrideKey;
import com.dalraren.tfp.hub.model.EmployeeParameterEmployeeOverride;
import com.dalraren.tfp.hub.model.EmployeeParameterEmployeeOverrideKey;
import com.dalraren.tfp.hub.model.EmployeeParameterKey;
import com.dalraren.tfp.hub.model.EngineKey;
import com.dalraren.tfp.hub.model.FuelInGear;
import com.dalraren.tfp.hub.model.IdleDetail;
import com.dalraren.tfp.hub.model.KeyCycle;
import com.dalraren.tfp.hub.model.ServiceParameter;
import com.dalraren.tfp.hub.model.ServiceParameterKey;
import com.dalraren.tfp.hub.model.ServiceParameterNameKey;
import com.dalraren.tfp.hub.model.Speed;
import com.dalraren.tfp.hub.model.TimeOfDayKey;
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
import com.dalraren.tfp.hub.model.VehicleParameterCustomerOverride;
import com.dalraren.tfp.hub.model.VehicleParameterCustomerOverrideKey;
import com.dalraren.tfp.hub.model.VehicleParameterKey;
import com.dalraren.tfp.hub.model.VehicleParameterVehicleOverride;
import com.dalraren.tfp.hub.model.VehicleParameterVehicleOverrideKey;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Optional;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.StandInServer;

public class TfpHubApiTest {

    /**
     * TEN and NOON are two hours apart on the same day, so the date-bounded reads can put one
     * record on each side of a bound.
     */
    private static final OffsetDateTime TEN = OffsetDateTime.parse("2026-03-01T10:00:00Z");
    private static final OffsetDateTime NOON = OffsetDateTime.parse("2026-03-01T12:00:00Z");

    /**
     * The keys shared by all tests: truck and driver are both scoped under the fleet customer,
     * whose short name matches the one the device registers under in start.
     */
    private final CustomerKey fleet = new CustomerKey().shortName("FLEET");
    private final VehicleKey truck = new VehicleKey().customerId(fleet).name("truck 7");
    private final EmployeeKey driver = new EmployeeKey().customerId(fleet).loginId("d1");
    /**
     * Both are rebuilt in start for every test, so each test talks to its own server instance.
     */
    private StandInServer hub;
    private TfpHubApi api;

    @Before
    public void start() throws Exception {
        // The same string is given to the server and to RegistrationClient; if registration
        // throws, start fails and the test does not run.
        hub = new StandInServer(0, "secret");
        hub.start();
        // Registration has to come before the client is built, because the token request needs the
        // device id and password that register returns.
        RegistrationData device = new RegistrationClient(hub.getUrl(), "secret").register("FLEET");
        // build takes only the base URL; the token request, with the DEVICES user category, is
        // attached afterwards and returns the client that is stored.
        api = TfpHubApi.build(hub.getUrl()).setDefaultTokenFetcher(new AuthTokenRequest()
                .username(device.getUniqueDeviceId()).password(device.getPassword())
                .userCategory(AuthTokenRequest.UserCategoryEnum.DEVICES));
    }

    @After
    public void stop() {
        // JUnit runs @After even when a test fails, so the server is stopped after every test.
        hub.stop();
    }

    @Test
    public void analyticsRecordsAreInsertedAndReadBackByDate() {
        // One call inserts two speed records, one starting at TEN and one at NOON.
        api.insertSpeeds(List.of(speed(TEN), speed(NOON)));
        // The start bound is eleven and there is no end bound. The TEN record starts before the
        // bound and is left out, so only the NOON record is returned.
        List<Speed> sinceEleven = api.getSpeedsByVehicleSinceStartDate(truck, NOON.minusHours(1), Optional.empty());
        // speed(NOON) builds a new object, so this passes only if the record read back is equal to
        // it by value.
        assertEquals(List.of(speed(NOON)), sinceEleven);
        // With start TEN and end NOON only the TEN record comes back. A record starting exactly at
        // the start bound is included, and one starting exactly at the end bound is excluded.
        assertEquals(List.of(speed(TEN)), api.getSpeedsByVehicleSinceStartDate(truck, TEN, Optional.of(NOON)));

        // Each analytics type below follows the same pattern. It builds one record for the truck
        // and driver running from TEN to NOON, inserts it as a one-element list, reads from TEN
        // with no end bound and expects exactly that list.
        IdleDetail idle = new IdleDetail().vehicleId(truck).employeeId(driver).startDate(TEN).tripStartDate(TEN)
                .endDate(NOON).idleStartDate(TEN).idleDetailType(IdleDetail.IdleDetailTypeEnum.STANDARD)
                .idleSource(IdleDetail.IdleSourceEnum.UNKNOWN).location("yard");
        api.insertIdleDetails(List.of(idle));
        assertEquals(List.of(idle), api.getIdleDetailsByVehicleSinceStartDate(truck, TEN, Optional.empty()));
        KeyCycle cycle = new KeyCycle().vehicleId(truck).employeeId(driver).startDate(TEN).tripStartDate(TEN).endDate(NOON)
                .distanceMiles(42.0);
        api.insertKeyCycles(List.of(cycle));
        assertEquals(List.of(cycle), api.getKeyCyclesByVehicleSinceStartDate(truck, TEN, Optional.empty()));
        FuelInGear gear = new FuelInGear().vehicleId(truck).employeeId(driver).startDate(TEN).tripStartDate(TEN).endDate(NOON)
                .fuelModel(FuelInGear.FuelModelEnum.SIMPLE).currentGear(10);
        api.insertFuelInGear(List.of(gear));
        assertEquals(List.of(gear), api.getFuelInGearByVehiclesSinceStartDate(truck, TEN, Optional.empty()));
        Acceleration acceleration = new Acceleration().vehicleId(truck).employeeId(driver).startDate(TEN).tripStartDate(TEN)
                .endDate(NOON).startSpeedMph(0.0).endSpeedMph(30.0);
        api.insertAccelerations(List.of(acceleration));
        assertEquals(List.of(acceleration), api.getAccelerationsByVehicleSinceStartDate(truck, TEN, Optional.empty()));
        CruiseOpportunity cruise = new CruiseOpportunity().vehicleId(truck).employeeId(driver).startDate(TEN).tripStartDate(TEN)
                .endDate(NOON).startLocation("a").endLocation("b");
        api.insertCruiseOpportunities(List.of(cruise));
        assertEquals(List.of(cruise), api.getCruiseOpportunitiesByVehicleSinceStartDate(truck, TEN, Optional.empty()));

        // an empty list sends nothing
        VehicleKey other = new VehicleKey().customerId(fleet).name("other");
        // The read is for a vehicle that has no speeds. An empty result shows that the empty
        // insert added nothing, and that such a query returns an empty list instead of throwing.
        api.insertSpeeds(List.of());
        assertTrue(api.getSpeedsByVehicleSinceStartDate(other, TEN, Optional.empty()).isEmpty());
    }

    /**
     * Builds a five-minute speed record for the truck and driver. Two calls with the same start
     * give equal records, which the read-back assertions above rely on.
     */
    private Speed speed(OffsetDateTime start) {
        return new Speed().vehicleId(truck).employeeId(driver).startDate(start).tripStartDate(start).endDate(start.plusMinutes(5))
                .startLocation("a").endLocation("b").firstMaxSpeedDate(start).firstMaxSpeedLocation("c").maxSpeedMph(71.0);
    }

    @Test
    public void customersAndTheirRelations() {
        // Reading the customer with the flag true returns FLEET, the short name the device was
        // registered under in start.
        assertEquals("FLEET", api.getCustomer(fleet, true).getShortName());
        // The update names its customer only by the short name in the body. The next read, with
        // the flag false, sees the new name.
        api.updateCustomer(new Customer().shortName("FLEET").name("Fleet One"));
        assertEquals("Fleet One", api.getCustomer(fleet, false).getName());
        CustomerKey partner = new CustomerKey().shortName("PARTNER");
        // PARTNER is read with the flag true before any relation points at it, and the result is
        // not used.
        api.getCustomer(partner, true);
        CustomerRelation relation = new CustomerRelation().customerId(fleet).relationCustomerType("RESELLER").relationCustomerId(partner);
        api.upsertCustomerRelation(relation);
        // The key is built from the owning customer and the relation type only; the partner is not
        // part of it.
        CustomerRelationKey key = new CustomerRelationKey().customerId(fleet).relationCustomerType("RESELLER");
        assertEquals(relation, api.getCustomerRelation(key));
        // The relation is found from both sides: it is listed under its owner here and under its
        // partner on the next line.
        assertEquals(List.of(relation), api.getCustomerRelations(fleet));
        assertEquals(List.of(relation), api.getCustomerRelationsForRelationCustomer(partner));
        // Asking for customers in either a RESELLER or an OWNER relation returns PARTNER first,
        // which is the relation's target rather than its owner.
        assertEquals("PARTNER", api.getCustomersForRelations(List.of("RESELLER", "OWNER")).get(0).getShortName());
        api.deleteCustomerRelation(key);
        assertTrue(api.getCustomerRelations(fleet).isEmpty());
    }

    @Test
    public void employeesAndTheirParametersAndOverrides() {
        // The update names its employee by customer and login id in the body, which matches the
        // driver key.
        api.updateEmployee(new Employee().customerId(fleet).loginId("d1").firstName("Ada"));
        assertEquals("Ada", api.getEmployee(driver, false).getFirstName());
        // The unknown employee of a customer is returned with the login id UNKNOWN.
        assertEquals("UNKNOWN", api.getUnknownEmployee(fleet).getLoginId());
        // Two employees are expected: d1 and the UNKNOWN employee read just above.
        assertEquals(2, api.getEmployeesByCustomer(fleet).size());
        // The parameter is seeded on the server by path and JSON, since the test has no client
        // call that creates one. The stored value "40" is read back as a string.
        hub.put("customers/FLEET/employees/d1/parameters/DEFAULT_VOLUME", "{\"name\":\"DEFAULT_VOLUME\",\"value\":\"40\"}");
        EmployeeParameterKey volume = new EmployeeParameterKey().name("DEFAULT_VOLUME");
        assertEquals("40", api.getEmployeeParameter(driver, volume).getValue());
        assertEquals(1, api.getEmployeeParameters(driver).size());

        // A fleet-wide override of the same parameter, keyed by customer and parameter name. It
        // goes through upsert, a read by key, a list by customer and a delete, after which the
        // list is empty.
        EmployeeParameterCustomerOverride fleetWide = new EmployeeParameterCustomerOverride().customerId(fleet)
                .employeeParameterId(volume).value("50");
        api.upsertEmployeeParameterCustomerOverride(fleetWide);
        EmployeeParameterCustomerOverrideKey fleetKey = new EmployeeParameterCustomerOverrideKey().customerId(fleet).employeeParameterId(volume);
        assertEquals(fleetWide, api.getEmployeeParameterCustomerOverride(fleetKey));
        assertEquals(List.of(fleetWide), api.getEmployeeParameterCustomerOverrides(fleet));
        api.deleteEmployeeParameterCustomerOverride(fleetKey);
        assertTrue(api.getEmployeeParameterCustomerOverrides(fleet).isEmpty());

        // The same cycle at employee level, keyed by employee and parameter name.
        EmployeeParameterEmployeeOverride own = new EmployeeParameterEmployeeOverride().employeeId(driver)
                .employeeParameterId(volume).value("60");
        api.upsertEmployeeParameterEmployeeOverride(own);
        EmployeeParameterEmployeeOverrideKey ownKey = new EmployeeParameterEmployeeOverrideKey().employeeId(driver).employeeParameterId(volume);
        assertEquals(own, api.getEmployeeParameterEmployeeOverride(ownKey));
        assertEquals(List.of(own), api.getEmployeeParameterEmployeeOverrides(driver));
        api.deleteEmployeeParameterEmployeeOverride(ownKey);
        assertTrue(api.getEmployeeParameterEmployeeOverrides(driver).isEmpty());
    }

    @Test
    public void vehiclesDrivetrainsAndTheirParametersAndOverrides() {
        // Reading truck 7 with the flag true returns it, although this test never inserted it.
        assertEquals("truck 7", api.getVehicle(truck, true).getName());
        api.updateVehicle(new Vehicle().customerId(fleet).name("truck 7").vin("1FUJ"));
        // After the update, the fleet's first listed vehicle carries the new VIN, so truck 7 is
        // first in the list here.
        assertEquals("1FUJ", api.getVehiclesByCustomer(fleet).get(0).getVin());
        Drivetrain drivetrain = new Drivetrain().vehicleId(truck).axleRatio(3.55);
        api.insertDrivetrain(drivetrain);
        // Inserting the same drivetrain a second time fails with 409 instead of overwriting it, so
        // changes have to go through updateDrivetrain.
        assertEquals(409, assertThrows(ApiException.class, () -> api.insertDrivetrain(drivetrain)).getCode());
        api.updateDrivetrain(drivetrain.axleRatio(3.73));
        // The update is checked in the server's stored JSON, under a path that holds the vehicle
        // name with its space. A delta of 0 demands exactly 3.73.
        assertEquals(3.73, hub.get("customers/FLEET/vehicles/truck 7/drivetrain").getAsJsonObject().get("axleRatio").getAsDouble(), 0);

        // The vehicle parameter is seeded on the server the same way as the employee parameter
        // above.
        hub.put("customers/FLEET/vehicles/truck 7/parameters/EXCESSIVE_SPEED_LIMIT", "{\"name\":\"EXCESSIVE_SPEED_LIMIT\",\"value\":\"70\"}");
        VehicleParameterKey speed = new VehicleParameterKey().name("EXCESSIVE_SPEED_LIMIT");
        assertEquals("70", api.getVehicleParameter(truck, speed).getValue());
        assertEquals(1, api.getVehicleParameters(truck).size());
        // The fleet-wide override sets 65 and the vehicle-level one below sets 60, each with its
        // own key type.
        VehicleParameterCustomerOverride fleetWide = new VehicleParameterCustomerOverride().customerId(fleet)
                .vehicleParameterId(speed).value("65");
        api.upsertVehicleParameterCustomerOverride(fleetWide);
        VehicleParameterCustomerOverrideKey fleetKey = new VehicleParameterCustomerOverrideKey().customerId(fleet).vehicleParameterId(speed);
        assertEquals(fleetWide, api.getVehicleParameterCustomerOverride(fleetKey));
        assertEquals(List.of(fleetWide), api.getVehicleParameterCustomerOverrides(fleet));
        // The customer override is deleted before the vehicle override is made. The last assertion
        // of the test checks that it is still gone.
        api.deleteVehicleParameterCustomerOverride(fleetKey);
        VehicleParameterVehicleOverride own = new VehicleParameterVehicleOverride().vehicleId(truck).vehicleParameterId(speed).value("60");
        api.upsertVehicleParameterVehicleOverride(own);
        VehicleParameterVehicleOverrideKey ownKey = new VehicleParameterVehicleOverrideKey().vehicleId(truck).vehicleParameterId(speed);
        assertEquals(own, api.getVehicleParameterVehicleOverride(ownKey));
        assertEquals(List.of(own), api.getVehicleParameterVehicleOverrides(truck));
        api.deleteVehicleParameterVehicleOverride(ownKey);
        assertTrue(api.getVehicleParameterVehicleOverrides(truck).isEmpty());
        assertTrue(api.getVehicleParameterCustomerOverrides(fleet).isEmpty());
    }

    @Test
    public void groupsAndTheirMembers() {
        // Group keys are made of customer and name: insert takes the group object, and reads and
        // deletes take the key.
        EmployeeGroupKey nights = new EmployeeGroupKey().customerId(fleet).name("nights");
        api.insertEmployeeGroup(new EmployeeGroup().customerId(fleet).name("nights"));
        assertEquals("nights", api.getEmployeeGroup(nights).getName());
        EmployeeGroupRelation member = new EmployeeGroupRelation().employeeGroupId(nights).employeeId(driver);
        api.insertEmployeeGroupRelation(member);
        EmployeeGroupRelationKey memberKey = new EmployeeGroupRelationKey().employeeGroupId(nights).employeeId(driver);
        assertEquals(member, api.getEmployeeGroupRelation(memberKey));
        api.deleteEmployeeGroupRelation(memberKey);
        // Once the membership is deleted, reading it by key fails with 404 instead of returning
        // null.
        assertEquals(404, assertThrows(ApiException.class, () -> api.getEmployeeGroupRelation(memberKey)).getCode());
        api.deleteEmployeeGroup(nights);
        assertEquals(404, assertThrows(ApiException.class, () -> api.getEmployeeGroup(nights)).getCode());

        VehicleGroupKey east = new VehicleGroupKey().customerId(fleet).name("east");
        // The vehicle group is deleted below while the truck is still a member, unlike the
        // employee group, whose membership is deleted first.
        api.insertVehicleGroup(new VehicleGroup().customerId(fleet).name("east"));
        VehicleGroupRelation vehicleMember = new VehicleGroupRelation().vehicleGroupId(east).vehicleId(truck);
        api.insertVehicleGroupRelation(vehicleMember);
        VehicleGroupRelationKey vehicleKey = new VehicleGroupRelationKey().vehicleGroupId(east).vehicleId(truck);
        assertEquals(vehicleMember, api.getVehicleGroupRelation(vehicleKey));
        api.deleteVehicleGroup(east);
        // Reading the membership after its group is deleted gives 404, so the group's deletion
        // also took its membership with it.
        assertEquals(404, assertThrows(ApiException.class, () -> api.getVehicleGroupRelation(vehicleKey)).getCode());
    }

    @Test
    public void highWaterMarks() {
        // High-water marks are keyed by owner and name, and upsert takes a list.
        CustomerHighWaterMark customerMark = new CustomerHighWaterMark().customerId(fleet).name("speeds").highWaterMark(NOON);
        api.upsertCustomerHighWaterMarks(List.of(customerMark));
        assertEquals(customerMark, api.getCustomerHighWaterMark(new CustomerHighWaterMarkKey().customerId(fleet).name("speeds")));
        VehicleHighWaterMark vehicleMark = new VehicleHighWaterMark().vehicleId(truck).name("trips").highWaterMark(TEN);
        api.upsertVehicleHighWaterMarks(List.of(vehicleMark));
        // The second upsert on the same vehicle and name moves the mark from TEN to NOON; the read
        // below sees NOON.
        api.upsertVehicleHighWaterMarks(List.of(vehicleMark.highWaterMark(NOON)));
        // The comparison goes through toInstant, so only the moment counts and not the offset the
        // server returns it with.
        assertEquals(NOON.toInstant(), api.getVehicleHighWaterMark(new VehicleHighWaterMarkKey().vehicleId(truck).name("trips"))
                .getHighWaterMark().toInstant());
    }

    @Test
    public void dayTimeOfDayEngineAndTransmissionLookUps() {
        // Reference records are seeded by path. Each key field becomes one path segment, in the
        // order the key lists them.
        hub.put("days/2026-03-01", "{\"fullDate\":\"2026-03-01\",\"dayOfWeek\":\"SUNDAY\"}");
        hub.put("timesOfDay/13/minutes/5", "{\"hourOfDay\":13,\"minuteOfHour\":5,\"partOfDay\":\"AFTERNOON\"}");
        // The engine key has five parts, and each is a path segment: make, model, year, horsepower
        // and torque.
        hub.put("engines/Cummins/models/X15/years/2020/horsepower/450/torque/1650", "{\"make\":\"Cummins\",\"maxRpm\":2100}");
        hub.put("transmissions/Eaton/models/FO 10", "{\"make\":\"Eaton\",\"gearNames\":[\"10\"],\"gearRatios\":[1.0]}");
        assertEquals("SUNDAY", api.getDay(new DayKey().fullDate("2026-03-01")).getDayOfWeek());
        assertEquals("AFTERNOON", api.getTimeOfDay(new TimeOfDayKey().hourOfDay(13).minuteOfHour(5)).getPartOfDay());
        // getMaxRpm returns an Integer, so the expected value is boxed to compare by equals.
        assertEquals(Integer.valueOf(2100), api.getEngine(new EngineKey().make("Cummins").model("X15").year(2020)
                .horsepower(450).torque(1650)).getMaxRpm());
        assertEquals(List.of(1.0), api.getTransmission(new TransmissionKey().make("Eaton").model("FO 10")).getGearRatios());
        // A day that was never seeded gives 404.
        assertEquals(404, assertThrows(ApiException.class, () -> api.getDay(new DayKey().fullDate("2026-03-02"))).getCode());
    }

    @Test
    public void tripProcessorVehiclesAndServiceParameters() {
        // The embedded drivetrain has no vehicle id of its own. The whole record is read back by
        // the vehicle key alone and compared by value.
        TripProcessorVehicle vehicle = new TripProcessorVehicle().vehicleId(truck).drivetrain(new Drivetrain().axleRatio(3.55));
        api.insertTripProcessorVehicle(vehicle);
        assertEquals(vehicle, api.getTripProcessorVehicle(truck));

        ServiceParameterNameKey retention = new ServiceParameterNameKey().name("RETENTION_DAYS");
        ServiceParameter parameter = new ServiceParameter().customerId(fleet).serviceParameterNameId(retention).value("90");
        api.upsertServiceParameter(parameter);
        // A service parameter is keyed by customer plus the parameter-name key.
        ServiceParameterKey key = new ServiceParameterKey().customerId(fleet).serviceParameterNameId(retention);
        assertEquals(parameter, api.getServiceParameter(key));
        api.deleteServiceParameter(key);
        ApiException missing = assertThrows(ApiException.class, () -> api.getServiceParameter(key));
        assertEquals(404, missing.getCode());
        // After the delete, the 404 response body also carries a "not found" message.
        assertTrue(missing.getResponseBody().contains("not found"));
    }
}
