/*
 * Stand-in for the audit REST service (outside software). A JDK HttpServer serves every
 * ServicePaths path under /webapi/api/ from seeded data (stubs/server/data.json, or the file named
 * by -Dstub.data), whose top-level keys are the path names, and serves the update .apk named by
 * Version's ApkWebUrl under /files/ from the data file's folder. What is posted is kept in memory
 * and answered from: posted error codes join GET ErrorCodes, posted stands join GET AuditRoute.
 * Login is a POST of the form fields username and password, answered with the user or 401.
 * POST replies are JSON strings ("200", a meter's new id, "-1" for a body that does not parse or
 * lacks its key field), except FailedData and FailedTransEmail, which answer plain 200 or -1.
 */
package za.co.ralvenex.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AuditStubServer {

    private static final String API = "/webapi/api/";
    private static final String FILES = "/files/";

    private static final Set<String> GET_PATHS = Set.of("Settings", "Version", "Route", "AuditRoute", "ErrorCodes",
            "EntityTypes", "ConsumerTypes", "LocationCode", "ConnectionType", "MeterType");

    // The field a posted body must carry to be accepted, by path.
    private static final Map<String, String> POST_KEYS = Map.of("AuditRoute", "NewRecordReference",
            "Meters", "NewRecordReference", "Image64", "Base64Image", "Photos", "NewRecordReference",
            "ErrorCodes", "ErrorCode", "FailedData", "JsonString", "FailedTransEmail", "JsonString",
            "Route", "routeId");

    private final ObjectMapper mapper = new ObjectMapper();
    private final Path dataDir;
    private final ObjectNode data;
    private final HttpServer server;
    private final Map<String, List<JsonNode>> posted = new HashMap<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private int nextMeterId = 1;

    private AuditStubServer(int port) throws IOException {
        Path file = Paths.get(System.getProperty("stub.data", "stubs/server/data.json")).toAbsolutePath();
        dataDir = file.getParent();
        data = (ObjectNode) mapper.readTree(file.toFile());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API, this::api);
        server.createContext(FILES, this::file);
        server.start();
    }

    /**
     * Starts the server on the port (0 picks a free one; the app itself calls 8080).
     */
    public static AuditStubServer start(int port) throws IOException {
        return new AuditStubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The accepted bodies posted to a path name such as "Meters" or "Route" (for Route, the query
     * as {"routeId", "userId"}), oldest first.
     */
    public synchronized List<JsonNode> posted(String path) {
        return new ArrayList<>(posted.getOrDefault(path, List.of()));
    }

    /**
     * The decoded Image64 files by FileName.
     */
    public synchronized Map<String, byte[]> images() {
        return new LinkedHashMap<>(images);
    }

    public synchronized void setVersion(String versionNumber) {
        ((ObjectNode) data.get("Version")).put("VersionNumber", versionNumber);
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(API.length()).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("GET")) {
            get(exchange, path[0], path.length > 1 ? path[1] : null, query);
        } else if (path[0].equals("Login")) {
            login(exchange, query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else {
            post(exchange, path[0], query, exchange.getRequestBody().readAllBytes());
        }
    }

    private void get(HttpExchange exchange, String name, String arg, Map<String, String> query) throws IOException {
        JsonNode reply = null;
        if (GET_PATHS.contains(name)) {
            // Route/{userId} and AuditRoute/{routeId} look the id up; an unknown id has nothing.
            reply = arg == null ? data.get(name) : data.path(name).path(arg);
            if (reply.isMissingNode()) {
                reply = mapper.createArrayNode();
            }
        }
        if (reply == null) {
            send(exchange, 404, "");
            return;
        }
        send(exchange, 200, mapper.writeValueAsString(reply));
    }

    /**
     * Login takes the user name and password as form fields of a POST body.
     */
    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (JsonNode user : data.get("Users")) {
            if (user.path("UserName").asText().equals(form.get("username"))
                    && user.path("Password").asText().equals(form.get("password"))) {
                send(exchange, 200, mapper.writeValueAsString(user.get("User")));
                return;
            }
        }
        send(exchange, 401, "\"Unauthorized\"");
    }

    private void post(HttpExchange exchange, String name, Map<String, String> query, byte[] bytes) throws IOException {
        String key = POST_KEYS.get(name);
        if (key == null) {
            send(exchange, 404, "");
            return;
        }
        JsonNode body;
        try {
            body = name.equals("Route") ? mapper.valueToTree(query) : mapper.readTree(bytes);
        } catch (IOException e) {
            body = null;
        }
        boolean plain = name.startsWith("Failed");
        String reply = plain ? "200" : "\"200\"";
        try {
            if (body == null || !body.hasNonNull(key)) {
                throw new IllegalArgumentException("no " + key);
            }
            if (name.equals("Meters")) {
                reply = "\"" + nextMeterId++ + "\"";
            } else if (name.equals("Image64")) {
                images.put(body.path("FileName").asText(), Base64.getMimeDecoder().decode(body.get(key).asText()));
            } else if (name.equals("ErrorCodes")) {
                ((ArrayNode) data.get("ErrorCodes")).add(body);
            } else if (name.equals("AuditRoute")) {
                keepStand((ObjectNode) body);
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 200, plain ? "-1" : "\"-1\"");
            return;
        }
        posted.computeIfAbsent(name, k -> new ArrayList<>()).add(body);
        send(exchange, 200, reply);
    }

    /**
     * Puts a posted stand in its route's list (the app sends the route as "routeId"), replacing
     * the stand with the same server id or the same NewRecordReference.
     */
    private void keepStand(ObjectNode stand) {
        String routeId = stand.path("routeId").asText();
        ObjectNode routes = (ObjectNode) data.get("AuditRoute");
        ArrayNode stands = routes.has(routeId) ? (ArrayNode) routes.get(routeId) : routes.putArray(routeId);
        int detailsId = stand.path("AuditRecordsDetailsID").asInt();
        for (int i = 0; i < stands.size(); i++) {
            JsonNode old = stands.get(i);
            if ((detailsId > 0 && old.path("AuditRecordsDetailsID").asInt() == detailsId)
                    || old.path("NewRecordReference").asText().equals(stand.get("NewRecordReference").asText())) {
                stands.set(i, stand);
                return;
            }
        }
        stands.add(stand);
    }

    private synchronized void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(FILES.length());
        if (name.isEmpty() || !data.get("Version").path("ApkWebUrl").asText().endsWith(FILES + name)) {
            send(exchange, 404, "");
            return;
        }
        byte[] bytes = Files.readAllBytes(dataDir.resolve(name));
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    public static void main(String[] args) throws Exception {
        AuditStubServer stub = start(8080);
        System.out.println("Audit stub server on http://localhost:" + stub.port() + API);
        Thread.sleep(Long.MAX_VALUE);
    }
}
