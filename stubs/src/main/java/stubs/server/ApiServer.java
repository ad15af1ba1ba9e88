// Stand-in for the app's own web server (app/network/api: UserApi, AssistantApi, PaymentApi), which
// can't be had here. It listens on loopback only and keeps its users in memory while it runs:
//   POST /v1/apis/syncUser, /v1/apis/upsertUserProfile, /v1/apis/loginUser  keep and answer users
//   POST /v1/apis/importStudents  turns an uploaded student sheet (.xlsx or .xls) into students
//   POST /api/assistant           a plain answer that the assistant isn't available here
//   POST /createPaytmOrder, /upsertGoogleOrder  keep the order as sent and answer unpaid
// A test's own call reads the orders kept (ordersForTest); nothing in the app calls it.
// Start it with `mvn -q compile exec:java` (port from -Dstubs.port, default 8765).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** The port the app's base URLs (res/values/config.xml) point at. */
    public static final int DEFAULT_PORT = 8765;
    /** Path of UserApi's base URL; AssistantApi's is /api/ and PaymentApi's is the root. */
    public static final String USER_API = "/v1/apis/";

    private static final String[] ACCOUNT_FIELDS = {"authGmail", "name"};
    private static final String[] PROFILE_FIELDS = {
        "authGmail", "name", "instituteName", "instituteAddress", "countryCode", "mobileNumber"};

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private final Map<String, String> paidUntil = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    /**
     * Gives the account paid time until the date (yyyy-MM-dd), as a recorded payment would. Only a
     * test's own call sets it; nothing in the app or the server calls it.
     */
    public void setPaidUntilForTest(String uuid, String expiryDate) {
        synchronized (users) {
            paidUntil.put(uuid, expiryDate);
            JsonObject user = users.get(uuid);
            if (user != null) {
                user.addProperty("expiryDate", expiryDate);
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The orders the app has sent, in the order they came. */
    public List<JsonObject> ordersForTest() {
        return new ArrayList<>(orders);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.port", DEFAULT_PORT);
        ApiServer server = start(port);
        System.out.println("Stubs server listening on http://127.0.0.1:" + server.port()
            + USER_API + " (users), /api/ (assistant), / (payments)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, failure("Only POST is served"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonElement reply;
            try {
                reply = route(path, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } catch (JsonParseException | IllegalStateException e) {
                send(exchange, 400, failure("Bad request: " + e.getMessage()));
                return;
            }
            if (reply == null) {
                send(exchange, 404, failure("No such call: " + path));
            } else {
                send(exchange, 200, reply);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonElement route(String path, String contentType, byte[] body) throws IOException {
        switch (path) {
            case USER_API + "syncUser":
                return account(json(body), true);
            case USER_API + "loginUser":
                return account(json(body), false);
            case USER_API + "upsertUserProfile":
                return upsertProfile(json(body));
            case USER_API + "importStudents":
                return importStudents(contentType, body);
            case "/api/assistant":
                return success("Success", gson.toJsonTree("The assistant isn't available on the local server."));
            case "/createPaytmOrder":
                orders.add(json(body));
                return unpaidPaytmOrder();
            case "/upsertGoogleOrder":
                orders.add(json(body));
                return gson.toJsonTree(Boolean.FALSE);
            default:
                return null;
        }
    }

    /**
     * Answers the user kept under body.uuid. A new uuid is kept only when the body names its
     * account (authGmail); update also writes the body's account fields over a kept user's.
     */
    private JsonObject account(JsonObject body, boolean update) {
        String uuid = text(body, "uuid");
        if (uuid == null || uuid.isEmpty()) {
            return failure("uuid is required");
        }
        synchronized (users) {
            JsonObject user = users.get(uuid);
            if (user == null) {
                if (text(body, "authGmail") == null) {
                    return failure("User not found");
                }
                user = newUser(uuid);
                copy(body, user, ACCOUNT_FIELDS);
                if (paidUntil.containsKey(uuid)) {
                    user.addProperty("expiryDate", paidUntil.get(uuid));
                }
                users.put(uuid, user);
            } else if (update) {
                copy(body, user, ACCOUNT_FIELDS);
            }
            return success("Success", user.deepCopy());
        }
    }

    /** Keeps the institute profile in the body (instituteGmail is kept as instituteEmail). */
    private JsonObject upsertProfile(JsonObject body) {
        String uuid = text(body, "uuid");
        if (uuid == null || uuid.isEmpty()) {
            return failure("uuid is required");
        }
        synchronized (users) {
            JsonObject user = users.computeIfAbsent(uuid, ApiServer::newUser);
            copy(body, user, PROFILE_FIELDS);
            String email = text(body, "instituteGmail");
            if (email == null) {
                email = text(body, "instituteEmail");
            }
            if (email != null) {
                user.addProperty("instituteEmail", email);
            }
            return success("Profile saved", user.deepCopy());
        }
    }

    private JsonObject importStudents(String contentType, byte[] body) throws IOException {
        byte[] sheet = Multipart.firstFile(contentType, body);
        if (sheet == null) {
            return failure("No student sheet was uploaded");
        }
        JsonArray students;
        try {
            students = StudentSheet.read(sheet);
        } catch (IOException | RuntimeException e) {
            return failure("The file is not a readable student sheet: " + e.getMessage());
        }
        return success(students.size() + " students read", students);
    }

    /** No payment is taken here: the order gets no transaction token. */
    private JsonObject unpaidPaytmOrder() {
        JsonObject resultInfo = new JsonObject();
        resultInfo.addProperty("resultStatus", "F");
        resultInfo.addProperty("resultMsg", "Payments are not taken by the local server");
        JsonObject body = new JsonObject();
        body.add("resultInfo", resultInfo);
        body.addProperty("mid", "LOCAL");
        body.addProperty("txnToken", "");
        JsonObject reply = new JsonObject();
        reply.add("body", body);
        return reply;
    }

    /**
     * A new user has no paid time: the paid time ends on the day the user is first kept (unless a
     * test gave it paid time, setPaidUntilForTest).
     */
    private static JsonObject newUser(String uuid) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", uuid);
        user.addProperty("uuid", uuid);
        user.addProperty("authGmail", "");
        user.addProperty("name", "");
        user.addProperty("instituteName", "");
        user.addProperty("instituteAddress", "");
        user.addProperty("countryCode", "");
        user.addProperty("mobileNumber", "");
        user.addProperty("expiryDate", LocalDate.now().toString());
        return user;
    }

    private static void copy(JsonObject from, JsonObject to, String[] fields) {
        for (String field : fields) {
            String value = text(from, field);
            if (value != null) {
                to.addProperty(field, value);
            }
        }
    }

    private static String text(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject json(byte[] body) {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!element.isJsonObject()) {
            throw new IllegalStateException("the body is not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static JsonObject success(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccessful", true);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccessful", false);
        reply.addProperty("message", message);
        return reply;
    }

    private void send(HttpExchange exchange, int status, JsonElement reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
