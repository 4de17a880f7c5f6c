package com.sysalio.minisharing.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend REST API (the Retrofit interfaces MiniSharingService, UserSdkService and
 * RefreshTokenApi, resolved against AppConfig's base URL): a small HTTP server on this machine's loopback
 * that keeps users, tokens, verification codes, policies, devices, vehicles, drivers and bookings in memory
 * (BackendState) and answers every endpoint from that state, with the status codes and error bodies the
 * app's error mappers read. Requests under /_admin/ seed and inspect the state (README: "Backend stand-in").
 * Run standalone with {@code java -cp <classes>:<gson.jar> com.sysalio.minisharing.stubs.backend.BackendServer
 * <port> [--demo] [--seed file.json]}; tests use {@link #start(int)}, {@link #baseUrl()}, {@link #state()}.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Gson PRETTY = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state = new BackendState();
    private final TechOnlyBackend techOnly = new TechOnlyBackend(state);
    private final Deque<JsonObject> requestLog = new ArrayDeque<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        state.setBaseUrl(baseUrl());
    }

    /** Starts a server on the loopback interface; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's Retrofit clients take (ends with '/'). */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public BackendState state() {
        return state;
    }

    /** The TechOnly backend stand-in served under techonly/. */
    public TechOnlyBackend techOnly() {
        return techOnly;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The latest requests (method, path, status), oldest first. */
    public synchronized JsonArray requests() {
        JsonArray list = new JsonArray();
        requestLog.forEach(list::add);
        return list;
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        boolean demo = false;
        String seedFile = null;
        for (int i = 0; i < args.length; i++) {
            if ("--demo".equals(args[i])) {
                demo = true;
            } else if ("--seed".equals(args[i]) && i + 1 < args.length) {
                seedFile = args[++i];
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        BackendServer backend = start(port);
        if (demo) {
            backend.state.seed(demoData());
        }
        if (seedFile != null) {
            backend.state.seed(JsonParser.parseString(Files.readString(Paths.get(seedFile))).getAsJsonObject());
        }
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
        if (demo || seedFile != null) {
            System.out.println(PRETTY.toJson(backend.state.state()));
        }
    }

    /** Two accounts, a car the first one owns and the second may drive, and two cars waiting to be paired. */
    public static JsonObject demoData() {
        return JsonParser.parseString("{"
                + "\"users\": ["
                + "{\"email\": \"anna@example.com\", \"password\": \"Passw0rd1\", \"first_name\": \"Anna\", \"last_name\": \"Owner\","
                + " \"phone_number\": \"+4915112345678\", \"birthday\": \"1990-04-01\", \"street\": \"Hauptstrasse 1\","
                + " \"postal_code\": \"80331\", \"city\": \"Munich\", \"country\": \"DE\"},"
                + "{\"email\": \"ben@example.com\", \"password\": \"Passw0rd2\", \"first_name\": \"Ben\", \"last_name\": \"Driver\"}],"
                + "\"vehicles\": ["
                + "{\"vin\": \"WMWXU310X0TE00001\", \"pairing_code\": \"PAIR-0001\", \"model\": \"Cooper SE\", \"fuel_type\": \"electric\","
                + " \"license_plate\": \"M-AB 1001\", \"owner_email\": \"anna@example.com\", \"lat\": 48.137, \"lng\": 11.575,"
                + " \"street\": \"Hauptstrasse 1\", \"postal_code\": \"80331\", \"city\": \"Munich\", \"country\": \"DE\","
                + " \"drivers\": [{\"email\": \"ben@example.com\", \"first_name\": \"Ben\", \"last_name\": \"Driver\", \"vip\": false}]},"
                + "{\"vin\": \"WMWXU310X0TE00002\", \"pairing_code\": \"PAIR-0002\", \"model\": \"Cooper S\", \"license_plate\": \"M-AB 1002\"},"
                + "{\"vin\": \"WMWXU310X0TE00003\", \"pairing_code\": \"PAIR-0003\", \"model\": \"Clubman\", \"license_plate\": \"M-AB 1003\","
                + " \"prepared\": false}]}").getAsJsonObject();
    }

    // region HTTP plumbing

    /** The status and body of an answer; a null body is sent as 204-style empty content. */
    private static final class Reply {
        final int status;
        final String body;
        final String contentType;
        final byte[] data;

        Reply(int status, JsonElement body) {
            this(status, body == null ? null : GSON.toJson(body), "application/json; charset=utf-8");
        }

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.data = null;
        }

        /** An answer of raw bytes (a stored image). */
        Reply(int status, byte[] data, String contentType) {
            this.status = status;
            this.body = null;
            this.contentType = contentType;
            this.data = data;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply noContent() {
            return new Reply(204, (JsonElement) null);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = trimSlashes(exchange.getRequestURI().getPath());
        if (path.startsWith("techonly/")) {
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            TechOnlyBackend.Answer answer = techOnly.handle(method, path.substring(9), raw, exchange.getRequestHeaders());
            log(method, path, answer.status);
            if (answer.body != null) {
                exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            }
            exchange.sendResponseHeaders(answer.status, answer.body == null ? -1 : answer.body.length);
            if (answer.body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer.body);
                }
            }
            exchange.close();
            return;
        }
        Reply reply;
        try {
            Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
            // POST images carries a multipart body, every other request JSON
            byte[] upload = method.equals("POST") && path.equals("images") ? exchange.getRequestBody().readAllBytes() : null;
            JsonObject body = upload != null ? new JsonObject() : readBody(exchange);
            if (path.equals("_admin") || path.startsWith("_admin/")) {
                reply = admin(method, path.substring(Math.min(path.length(), 7)), query, body);
            } else if (upload != null) {
                state.checkGate(exchange.getRequestHeaders().getFirst("X-Client-Version"));
                reply = Reply.ok(uploadImage(exchange.getRequestHeaders(), upload));
            } else {
                state.checkGate(exchange.getRequestHeaders().getFirst("X-Client-Version"));
                reply = api(method, path.isEmpty() ? new String[0] : path.split("/"), query, body, exchange.getRequestHeaders());
            }
        } catch (ApiError error) {
            reply = new Reply(error.status, error.body());
        } catch (RuntimeException failure) {
            JsonObject body = new JsonObject();
            body.addProperty("description", failure.toString());
            body.addProperty("details", failure.toString());
            reply = new Reply(500, body);
        }
        log(method, path, reply.status);
        byte[] bytes = reply.data != null ? reply.data : reply.body == null ? null : reply.body.getBytes(StandardCharsets.UTF_8);
        if (bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private synchronized void log(String method, String path, int status) {
        JsonObject entry = Json.obj("method", method, "path", "/" + path, "status", status, "at", BackendState.ts(state.now()));
        requestLog.addLast(entry);
        while (requestLog.size() > 200) {
            requestLog.removeFirst();
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw ApiError.invalid("validation_failed", "The request body must be a JSON object");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw ApiError.invalid("validation_failed", "The request body is not JSON: " + e.getMessage());
        }
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (name.endsWith("[]")) {
                name = name.substring(0, name.length() - 2);
            }
            query.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int intParam(Map<String, List<String>> query, String name, int fallback) {
        String value = first(query, name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.invalidField("validation_failed", name, name + " must be a number");
        }
    }

    private static String trimSlashes(String path) {
        String trimmed = path == null ? "" : path;
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    /**
     * POST images: the part named "image" of a multipart/form-data body (its bytes, content type and file name) is
     * stored for the signed-in user.
     */
    private JsonObject uploadImage(Headers headers, byte[] raw) {
        BackendState.User user = state.authenticate(accessToken(headers));
        String type = headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.invalid("validation_failed", "The request body must be multipart/form-data");
        }
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.contains("name=\"image\"")) {
                continue;
            }
            String head = part.substring(0, end);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher kind = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            byte[] bytes = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            return state.storeImage(user, kind.find() ? kind.group(1) : "application/octet-stream",
                    file.find() ? file.group(1) : "image", bytes);
        }
        throw ApiError.invalidField("missing_parameter", "image", "The image part is missing");
    }

    /** The app sends its access token in the IDToken header; "Authorization: Bearer" is taken too. */
    private static String accessToken(Headers headers) {
        String token = headers.getFirst("IDToken");
        if (token == null) {
            String authorization = headers.getFirst("Authorization");
            if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = authorization.substring(7).trim();
            }
        }
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        return token;
    }

    // endregion

    // region routes

    private Reply api(String method, String[] p, Map<String, List<String>> query, JsonObject body, Headers headers) {
        String route = method + " " + String.join("/", shape(p));
        // Endpoints without a session
        switch (route) {
            case "POST refresh_token":
                return Reply.ok(state.refreshToken(body));
            case "POST sign_up": {
                BackendState.SignUpResult result = state.signUp(body);
                return new Reply(result.status, result.body);
            }
            case "POST sign_in":
                return Reply.ok(state.signIn(body, Boolean.parseBoolean(first(query, "stay_logged_in"))));
            case "POST password/reset":
                state.triggerResetPassword(body);
                return Reply.noContent();
            case "PUT password":
                state.changePassword(body);
                return Reply.noContent();
            case "GET policies":
                return Reply.ok(state.policies());
            case "GET policies/*/*":
                return new Reply(200, state.policyText(p[1], p[2]), "text/html; charset=utf-8");
            case "GET images/*": {
                BackendState.Image image = state.image(p[1]);
                return new Reply(200, image.bytes, image.contentType);
            }
            case "GET directions/json":
                return Reply.ok(DirectionsProxy.route(query));
            default:
                break;
        }
        String token = accessToken(headers);
        // Account endpoints
        switch (route) {
            case "POST sign_out":
                state.signOut(token);
                return Reply.noContent();
            case "GET user":
                return Reply.ok(state.userAccountDetails(state.authenticate(token)));
            case "GET user/account_features":
                return Reply.ok(state.accountFeatures(state.authenticate(token)));
            case "GET user/profile":
                return Reply.ok(state.userProfile(state.authenticate(token)));
            case "PUT user/profile":
                return Reply.ok(state.submitUserProfile(state.authenticate(token), body));
            case "POST user/profile/image":
                return Reply.ok(state.addProfileImage(state.authenticate(token), body));
            case "DELETE user/profile/image":
                return Reply.ok(state.removeProfileImage(state.authenticate(token)));
            case "POST user/verification_email":
                state.requestVerificationEmail(state.authenticate(token));
                return Reply.noContent();
            case "POST user/email_verification":
                state.submitVerificationCode(state.authenticate(token), body);
                return Reply.noContent();
            case "PUT user/email":
                state.changeEmail(state.authenticate(token), body);
                return Reply.noContent();
            case "POST user/policies":
                state.acceptPolicies(state.authenticate(token), body);
                return Reply.noContent();
            case "DELETE push_notifications":
                state.deletePushRegistrations(state.authenticate(token));
                return Reply.noContent();
            default:
                break;
        }
        if (!isCarSharingRoute(p)) {
            throw ApiError.notFound("No endpoint " + method + " /" + String.join("/", p));
        }
        BackendState.User user = state.authenticate(token);
        state.requirePolicies(user);
        // Car-sharing endpoints
        switch (route) {
            case "POST devices":
                state.registerDevice(user, body);
                return Reply.noContent();
            case "POST devices/verification":
                state.verifyDevice(user, body);
                return Reply.noContent();
            case "POST push_notifications":
                state.registerPush(user, body);
                return Reply.noContent();
            case "GET vehicles":
                return Reply.ok(state.vehicles(user, intParam(query, "page", 1), intParam(query, "limit", 50)));
            case "POST vehicles":
                return Reply.ok(state.pairVehicle(user, body));
            case "POST vehicles/preparation":
                state.prepareVehicle(user, body);
                return Reply.noContent();
            case "GET vehicles/*":
                return Reply.ok(state.vehicle(user, p[1]));
            case "PUT vehicles/*":
                return Reply.ok(state.updateVehicle(user, p[1], body));
            case "DELETE vehicles/*":
                state.removeVehicle(user, p[1]);
                return Reply.noContent();
            case "GET vehicles/*/intervals":
                return Reply.ok(state.vehicleIntervals(user, p[1]));
            case "DELETE vehicles/*/drivers/*":
                state.removeDriver(user, p[1], p[3]);
                return Reply.noContent();
            case "POST drivers":
                state.addDriver(user, body);
                return Reply.noContent();
            case "PUT drivers":
                return Reply.ok(state.updateDriver(user, body));
            case "GET bookings": {
                List<String> statuses = query.getOrDefault("status", List.of());
                return Reply.ok(state.bookings(user, statuses, intParam(query, "page", 1), intParam(query, "limit", 50)));
            }
            case "POST bookings":
                return Reply.ok(state.createBooking(user, body));
            case "GET bookings/*":
                return Reply.ok(state.booking(user, p[1]));
            case "PUT bookings/*":
                return Reply.ok(state.updateBooking(user, p[1], body));
            case "POST bookings/*/extension":
                return Reply.ok(state.extendBooking(user, p[1], body));
            case "POST bookings/*/transitions":
                return Reply.ok(state.transitionBooking(user, p[1], body));
            case "GET bookings/*/access_info":
                return Reply.ok(state.bookingAccessInfo(user, p[1]));
            default:
                throw ApiError.notFound("No endpoint " + method + " /" + String.join("/", p));
        }
    }

    private static boolean isCarSharingRoute(String[] p) {
        return p.length > 0 && List.of("devices", "push_notifications", "vehicles", "drivers", "bookings").contains(p[0]);
    }

    /** The path with its variable segments (ids, e-mail addresses) replaced by '*'. */
    private static List<String> shape(String[] p) {
        List<String> shape = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            boolean variable = (i == 1 && List.of("vehicles", "bookings").contains(p[0]) && !"preparation".equals(p[1]))
                    || (i == 1 && List.of("policies", "images").contains(p[0])) || (i == 2 && "policies".equals(p[0]))
                    || (i == 3 && "vehicles".equals(p[0]) && "drivers".equals(p[2]));
            shape.add(variable ? "*" : p[i]);
        }
        return shape;
    }

    private Reply admin(String method, String path, Map<String, List<String>> query, JsonObject body) {
        switch (method + " " + path) {
            case "GET state":
                return Reply.ok(state.state());
            case "GET requests":
                return Reply.ok(requests());
            case "POST reset":
                state.reset();
                synchronized (this) {
                    requestLog.clear();
                }
                return Reply.noContent();
            case "POST seed":
                return Reply.ok(state.seed(body));
            case "POST users":
                return new Reply(201, state.seedUser(body));
            case "POST vehicles":
                return new Reply(201, state.seedVehicle(body));
            case "POST vehicles/state":
                return Reply.ok(state.reportVehicleState(Json.str(body, "vin"), body));
            case "POST markets": {
                List<String> languages = new ArrayList<>();
                if (body.has("languages")) {
                    body.getAsJsonArray("languages").forEach(l -> languages.add(l.getAsString()));
                }
                String marketId = Json.str(body, "market_id");
                if (marketId == null) {
                    throw ApiError.invalidField("missing_parameter", "market_id", "The market is missing");
                }
                state.putMarket(marketId, Json.str(body, "policy_version"), languages);
                return Reply.ok(state.policies());
            }
            case "GET mails":
                return Reply.ok(state.mails(first(query, "email")));
            case "GET codes/latest": {
                String email = first(query, "email");
                if (email == null) {
                    throw ApiError.invalidField("missing_parameter", "email", "The e-mail address is missing");
                }
                String code = state.latestCode(email, first(query, "kind"));
                if (code == null) {
                    throw ApiError.notFound("No code was sent to " + email);
                }
                return Reply.ok(Json.obj("email", email, "kind", first(query, "kind"), "code", code));
            }
            case "POST settings":
                return Reply.ok(state.settings(body));
            case "POST clock":
                state.advanceClock(body.has("advance_seconds") ? body.get("advance_seconds").getAsLong() : 0);
                return Reply.ok(state.settings(new JsonObject()));
            case "POST tokens/expire":
                return Reply.ok(Json.obj("expired", state.expireAccessTokens(Json.str(body, "email"))));
            default:
                throw ApiError.notFound("No admin endpoint " + method + " /_admin/" + path);
        }
    }

    // endregion
}
