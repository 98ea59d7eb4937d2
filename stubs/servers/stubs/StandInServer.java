package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app talks to, for tests and local runs on this machine: the TFP
 * hub (device registration, bearer tokens, and a store of the hub's records by path), the trip
 * service (trips, log requests and uploaded logs, under /trips, /vehicles/v/logRequests and
 * /logRequests) and the Pulse server (form posts to /post, answered with the geofences it holds
 * within 50 km of the posted position). It really keeps what it is sent. Start it with
 * {@code main(port, registrationSecret)} (or the standin.port and standin.secret properties).
 *
 * <p>Hub record paths name a collection and an item in turn (/customers/c/vehicles/v): PUT keeps
 * an object at its path, POST adds one that is not there yet, a JSON array is kept as children
 * (named by their "name", else numbered), GET returns an item or lists a collection's children
 * (filtered by startDate/endDate on the records' startDate, and by other query fields), DELETE
 * removes a path and all below it. GET with create=true makes a missing customer, employee or
 * vehicle.
 */
public class StandInServer {

    private final HttpServer server;
    private final String registrationSecret;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> devicePasswords = new ConcurrentHashMap<>();
    private final Map<String, Long> tokenExpiries = new ConcurrentHashMap<>();
    private final TreeMap<String, JsonElement> records = new TreeMap<>();
    private volatile long tokenLifetimeSeconds = 3600;
    private long nextId = 1;
    private final List<byte[]> trips = new ArrayList<>();
    private final Map<String, String> logRequestVehicles = new TreeMap<>();
    private final Map<String, Map<String, String>> uploadedLogs = new TreeMap<>();
    private final List<Map<String, String>> pulsePosts = new ArrayList<>();
    private final List<String> pulseBodies = new ArrayList<>();
    private final List<JsonObject> geofences = new ArrayList<>();
    private volatile boolean tripServiceAvailable = true;
    private int refusedRegistrations;

    public StandInServer(int port, String registrationSecret) throws IOException {
        this.registrationSecret = registrationSecret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("standin.port", "8090");
        String secret = args.length > 1 ? args[1] : System.getProperty("standin.secret", "secret");
        StandInServer stand = new StandInServer(Integer.parseInt(port), secret);
        stand.start();
        System.out.println("Stand-in servers listening on " + stand.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** How many devices registered, and how many registrations were refused. */
    public int getRegistrations() {
        return devicePasswords.size();
    }

    public int getRefusedRegistrations() {
        return refusedRegistrations;
    }

    /** How many tokens were issued so far. */
    public int getTokensIssued() {
        return tokenExpiries.size();
    }

    /** The trips received so far, as their protobuf bytes. */
    public synchronized List<byte[]> getTrips() {
        return new ArrayList<>(trips);
    }

    /** While unavailable, the trip service answers every trip with 503. */
    public void setTripServiceAvailable(boolean available) {
        tripServiceAvailable = available;
    }

    /** Queues a log request for a vehicle and returns its id. */
    public synchronized String requestLogs(String vehicleId) {
        String id = "log-" + nextId++;
        logRequestVehicles.put(id, vehicleId);
        return id;
    }

    /** The log files uploaded for a request, by file name. */
    public synchronized Map<String, String> getUploadedLogs(String logRequestId) {
        return new TreeMap<>(uploadedLogs.getOrDefault(logRequestId, Map.of()));
    }

    /** The Pulse server's form posts so far, and the raw bodies of all its posts. */
    public synchronized List<Map<String, String>> getPulsePosts() {
        return new ArrayList<>(pulsePosts);
    }

    public synchronized List<String> getPulseBodies() {
        return new ArrayList<>(pulseBodies);
    }

    /** Adds a geofence the Pulse server hands out near its position. */
    public synchronized void addGeofence(String id, double latitude, double longitude, int radiusMeters, int dwellDelayMs) {
        JsonObject fence = new JsonObject();
        fence.addProperty("id", id);
        fence.addProperty("latitude", String.valueOf(latitude));
        fence.addProperty("longitude", String.valueOf(longitude));
        fence.addProperty("radius", String.valueOf(radiusMeters));
        fence.addProperty("dwell_delay", String.valueOf(dwellDelayMs));
        geofences.add(fence);
    }

    /** Keeps a hub record at path, as a PUT would. */
    public synchronized void put(String path, String json) {
        store(split(path), JsonParser.parseString(json));
    }

    /** The hub record at path, or null. */
    public synchronized JsonElement get(String path) {
        return records.get(String.join("/", split(path)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = split(exchange.getRequestURI().getRawPath());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            if (path.length == 2 && path[0].equals("devices") && path[1].equals("register")) {
                register(exchange, json(body));
            } else if (path.length == 2 && path[0].equals("auth") && path[1].equals("token")) {
                token(exchange, json(body));
            } else if (path.length == 1 && path[0].equals("post")) {
                pulse(exchange, body);
            } else if (!authorized(exchange)) {
                respond(exchange, 401, "{\"error\":\"missing or invalid bearer token\"}");
            } else if (path.length == 1 && path[0].equals("trips")) {
                trip(exchange, body);
            } else if (path.length == 3 && path[0].equals("vehicles") && path[2].equals("logRequests")) {
                logRequests(exchange, path[1]);
            } else if (path.length == 4 && path[0].equals("logRequests") && path[2].equals("files")) {
                uploadLog(exchange, path[1], path[3], body);
            } else {
                hub(exchange, method, path, query, body);
            }
        } catch (RuntimeException e) {
            respond(exchange, 400, "{\"error\":\"" + e.getMessage().replace("\"", "'") + "\"}");
        }
    }

    private synchronized void register(HttpExchange exchange, JsonObject request) throws IOException {
        if (!registrationSecret.equals(string(request, "secret"))) {
            refusedRegistrations++;
            respond(exchange, 403, "{\"error\":\"wrong registration secret\"}");
            return;
        }
        String deviceId = UUID.randomUUID().toString();
        String password = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        devicePasswords.put(deviceId, password);
        JsonObject reply = new JsonObject();
        reply.addProperty("uniqueDeviceId", deviceId);
        reply.addProperty("password", password);
        respond(exchange, 200, reply.toString());
    }

    private void token(HttpExchange exchange, JsonObject request) throws IOException {
        String password = devicePasswords.get(string(request, "username"));
        if (password == null || !password.equals(string(request, "password"))) {
            respond(exchange, 401, "{\"error\":\"unknown device or wrong password\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        long expiry = System.currentTimeMillis() / 1000 + tokenLifetimeSeconds;
        tokenExpiries.put(token, expiry);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.addProperty("expiry", expiry);
        respond(exchange, 200, reply.toString());
    }

    private synchronized void trip(HttpExchange exchange, byte[] body) throws IOException {
        if (!tripServiceAvailable) {
            respond(exchange, 503, "{\"error\":\"trip service unavailable\"}");
        } else if (body.length == 0) {
            exchange.getResponseHeaders().set("X-Server-Logged", "true");
            respond(exchange, 400, "{\"error\":\"empty trip, logged\"}");
        } else {
            trips.add(body);
            respond(exchange, 200, "");
        }
    }

    private synchronized void logRequests(HttpExchange exchange, String vehicleId) throws IOException {
        JsonArray pending = new JsonArray();
        for (Map.Entry<String, String> request : logRequestVehicles.entrySet()) {
            if (request.getValue().equals(vehicleId) && !uploadedLogs.containsKey(request.getKey())) {
                pending.add(request.getKey());
            }
        }
        respond(exchange, 200, pending.toString());
    }

    private synchronized void uploadLog(HttpExchange exchange, String requestId, String fileName, byte[] body)
            throws IOException {
        if (!logRequestVehicles.containsKey(requestId)) {
            respond(exchange, 404, "{\"error\":\"no such log request\"}");
            return;
        }
        uploadedLogs.computeIfAbsent(requestId, id -> new TreeMap<>())
                .put(fileName, new String(body, StandardCharsets.UTF_8));
        respond(exchange, 200, "");
    }

    private synchronized void pulse(HttpExchange exchange, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        pulseBodies.add(text);
        if (text.startsWith("<")) {
            respond(exchange, 200, "");
            return;
        }
        Map<String, String> form = query(text);
        pulsePosts.add(form);
        JsonArray near = new JsonArray();
        try {
            double latitude = Double.parseDouble(form.get("latitude"));
            double longitude = Double.parseDouble(form.get("longitude"));
            for (JsonObject fence : geofences) {
                if (distanceKm(latitude, longitude, Double.parseDouble(string(fence, "latitude")),
                        Double.parseDouble(string(fence, "longitude"))) <= 50) {
                    near.add(fence);
                }
            }
        } catch (NullPointerException | NumberFormatException e) {
            // no position: no fences
        }
        respond(exchange, 200, near.toString());
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        Long expiry = tokenExpiries.get(header.substring(7));
        return expiry != null && expiry > System.currentTimeMillis() / 1000;
    }

    private synchronized void hub(HttpExchange exchange, String method, String[] path, Map<String, String> query,
                                  byte[] body) throws IOException {
        String key = String.join("/", path);
        switch (method) {
            case "GET":
                if (records.containsKey(key)) {
                    respond(exchange, 200, records.get(key).toString());
                } else if ("true".equals(query.get("create")) && created(path) != null) {
                    store(path, created(path));
                    respond(exchange, 200, records.get(key).toString());
                } else if (path.length % 2 == 1) {
                    respond(exchange, 200, list(path, query).toString());
                } else {
                    respond(exchange, 404, "{\"error\":\"not found\"}");
                }
                break;
            case "POST":
                JsonElement posted = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (posted.isJsonObject() && records.containsKey(key)) {
                    respond(exchange, 409, "{\"error\":\"already exists\"}");
                } else {
                    store(path, posted);
                    respond(exchange, 201, "");
                }
                break;
            case "PUT":
                store(path, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
                respond(exchange, 200, "");
                break;
            case "DELETE":
                boolean removed = records.keySet().removeIf(k -> k.equals(key) || k.startsWith(key + "/"));
                respond(exchange, removed ? 204 : 404, "");
                break;
            default:
                respond(exchange, 405, "");
        }
    }

    private void store(String[] path, JsonElement value) {
        String key = String.join("/", path);
        if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                String name = element.isJsonObject() ? string(element.getAsJsonObject(), "name") : null;
                records.put(key + "/" + (name != null ? name : String.valueOf(nextId++)), element);
            }
        } else {
            records.put(key, value);
        }
    }

    /** A customer, employee or vehicle made from its path, for GET with create=true. */
    private static JsonObject created(String[] path) {
        JsonObject object = new JsonObject();
        if (path.length == 2 && path[0].equals("customers")) {
            object.addProperty("shortName", path[1]);
            return object;
        }
        if (path.length == 4 && path[0].equals("customers") && (path[2].equals("employees") || path[2].equals("vehicles"))) {
            JsonObject customer = new JsonObject();
            customer.addProperty("shortName", path[1]);
            object.add("customerId", customer);
            object.addProperty(path[2].equals("employees") ? "loginId" : "name", path[3]);
            return object;
        }
        return null;
    }

    private JsonArray list(String[] collection, Map<String, String> query) {
        JsonArray result = new JsonArray();
        if (collection.length == 1 && collection[0].equals("customers") && query.containsKey("relations")) {
            List<String> types = Arrays.asList(query.get("relations").split(","));
            for (JsonElement relation : list(new String[] {"customers", "*", "relations"}, Map.of())) {
                JsonObject object = relation.getAsJsonObject();
                if (types.contains(string(object, "relationCustomerType")) && object.has("relationCustomerId")) {
                    JsonElement customer = records.get("customers/"
                            + string(object.getAsJsonObject("relationCustomerId"), "shortName"));
                    if (customer != null && !result.contains(customer)) {
                        result.add(customer);
                    }
                }
            }
            return result;
        }
        for (Map.Entry<String, JsonElement> entry : records.entrySet()) {
            String[] parts = entry.getKey().split("/");
            if (parts.length == collection.length + 1 && matches(collection, parts) && matches(entry.getValue(), query)) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    private static boolean matches(String[] pattern, String[] parts) {
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(JsonElement record, Map<String, String> query) {
        for (Map.Entry<String, String> filter : query.entrySet()) {
            String name = filter.getKey();
            if (name.equals("startDate") || name.equals("endDate")) {
                String start = record.isJsonObject() ? string(record.getAsJsonObject(), "startDate") : null;
                if (start == null) {
                    return false;
                }
                int order = OffsetDateTime.parse(start).compareTo(OffsetDateTime.parse(filter.getValue()));
                if (name.equals("startDate") ? order < 0 : order >= 0) {
                    return false;
                }
            } else if (!name.equals("create")) {
                JsonElement value = record;
                for (String field : name.split("\\.")) {
                    value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(field) : null;
                }
                if (value == null || !Arrays.asList(filter.getValue().split(",")).contains(value.getAsString())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String[] split(String rawPath) {
        List<String> parts = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                parts.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            }
        }
        return parts.toArray(new String[0]);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
